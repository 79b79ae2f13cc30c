/*
 * A scene2d Action that moves its actor toward a target actor's position at speed units per
 * second. It finishes once the actor is within 10 units on both axes. absorb takes a pooled
 * instance from Actions.action and fills in its fields. The four-argument form limits each step's
 * turn to maxDegree, starting from curDegree; -1 means unlimited.
 */
package com.selrelio.tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MyTrackAction extends Action
{
  private Actor target;
  private float speed;
  private float curDegree;
  private float maxDegree = -1.0F;

  public static MyTrackAction absorb(Actor target, float speed)
  {
    MyTrackAction action = Actions.action(MyTrackAction.class);
    action.target = target;
    action.speed = speed;
    action.maxDegree = -1.0F;
    return action;
  }

  public static MyTrackAction absorb(Actor target, float speed, float curDegree, float maxDegree)
  {
    MyTrackAction action = Actions.action(MyTrackAction.class);
    action.target = target;
    action.speed = speed;
    action.curDegree = curDegree;
    action.maxDegree = maxDegree;
    return action;
  }

  public boolean act(float delta)
  {
    boolean isArrive = false;

    float x = this.actor.getX();
    float y = this.actor.getY();

    float targetCenterX = this.target.getX();
    float targetCenterY = this.target.getY();

    float distance = (float)Math.sqrt((x - targetCenterX) * (x - targetCenterX) + (y - targetCenterY) * (y - targetCenterY));

    if (distance == 0.0F)
    {
      isArrive = true;
    }
    else
    {
      // acos gives the angle from the x axis in degrees. Flipping it to 360 - degree when the
      // target is above measures angles clockwise, which is why yMove is negated.
      float degree = (float)(Math.acos((targetCenterX - x) / distance) * 57.2957763671875D);

      if (targetCenterY > y) {
        degree = 360.0F - degree;
      }
      if (this.maxDegree != -1.0F)
      {
        float degreeFoo = degree - this.curDegree;
        // Wraps the turn into [-180, 180); for example, target 350 and current 10 give 340, then
        // (340 + 540) % 360 - 180 = -20. The turn limit applies once per act call and is not
        // scaled by delta.
        degreeFoo = ((degreeFoo % 360.0F) + 540.0F) % 360.0F - 180.0F;
        if (Math.abs(degreeFoo) > this.maxDegree)
        {
          if (degreeFoo > 0.0F)
            degreeFoo = this.maxDegree;
          else
            degreeFoo = -this.maxDegree;
        }
        degree = this.curDegree + degreeFoo;
        this.curDegree = degree;
      }

      float xMove = this.speed * MathUtils.cosDeg(degree) * delta;
      float yMove = -this.speed * MathUtils.sinDeg(degree) * delta;

      this.actor.moveBy(xMove, yMove);

      // Arrival is judged from the position before this step's move.
      isArrive = (Math.abs(x - targetCenterX) <= 10.0F) && (Math.abs(y - targetCenterY) <= 10.0F);
    }
    return isArrive;
  }
}
