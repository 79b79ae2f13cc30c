/*
 * Builds a tutorial mask: a highlight actor over a chosen screen rectangle, surrounded by four
 * half-transparent panels that cover the rest of the screen so only the highlighted area stays
 * clear. Instances come from the FreeGroup pool through the static factories, which route to
 * initShape, or to initPanel for a single panel with no hole. reset returns the pooled object to
 * an empty state. Touches inside the highlight's hit rectangle reach the highlight, where
 * setCircleListener attaches handlers, while the rest of its bounds fall through to the group.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.tools.Tools;

public class TeachShape extends FreeGroup {

    private CircleActor circleActor;
    private Array<FreeActor> shapePanel = new Array<>(4);
    private float centerX;
    private float centerY;

    private TeachShape() {
    }

    private FreeActor createShape(float x, float y, float width, float height) {
        // Clamping keeps panel sizes at zero when the hole reaches or passes a screen edge, e.g. a
        // hole whose left edge is at x = -10 gives a left panel of width 0.
        if (width < 0) width = 0;
        if (height < 0) height = 0;
        FreeActor textureActor = FreeActor.createTextureActor(Tools.getImage(0));
        textureActor.setBounds(x, y, width, height);
        textureActor.getColor().a = 0.5f;
        return textureActor;
    }

    private void initPanel() {
        clear();
        circleActor = FreeActor.freeActor(CircleActor.class);
        circleActor.setRegion(Tools.getImage(0));
        circleActor.getColor().a = 0.5f;
        addActor(circleActor);
    }

    private void initShape(TextureRegion region, float centerX, float centerY, float width, float height) {
        clear();
        this.centerX = centerX;
        this.centerY = centerY;
        circleActor = FreeActor.freeActor(CircleActor.class);
        circleActor.setRegion(region);
        circleActor.setSize(width, height);
        circleActor.setPosition(centerX, centerY, Align.center);

        // Panels tile the screen around the hole with the origin at bottom-left. For a 100x80 hole
        // centred at (400, 240), bottom spans y 0 to 200 at full width and top starts at y 280.
        // Left covers x 0 to 350, right starts at x 450, and both side panels are 80 high.
        shapePanel = new Array<FreeActor>(4);
        float bottomHeight = centerY - height / 2;
        float topHeight = centerY + height / 2;
        final float bottomWidth = GMain.GAME_WIDTH;
        final float leftWidth = centerX - width / 2;
        final float rightWidth = bottomWidth - (centerX + width / 2);
        FreeActor bottom = createShape(0, 0, bottomWidth, bottomHeight);
        FreeActor right = createShape(centerX + width / 2, centerY - height / 2, rightWidth, height);
        FreeActor top = createShape(0, topHeight, bottomWidth, GMain.GAME_HEIGHT - topHeight);
        FreeActor left = createShape(0, centerY - height / 2, leftWidth, height);
        /*
         *  顺序: bottom, right, top, left
         *  原点在左下角
         */
        addActor(bottom);
        addActor(right);
        addActor(top);
        addActor(left);

        addActor(circleActor);
        shapePanel.add(bottom);
        shapePanel.add(right);
        shapePanel.add(top);
        shapePanel.add(left);
    }

    public static TeachShape teachShape(float centerX, float centerY) {
        TeachShape shape = FreeGroup.freeGroup(TeachShape.class);
        TextureRegion region = Tools.getImage(42);
        // Uses region 42 at its own pixel size as the hole.
        shape.initShape(region, centerX, centerY, region.getRegionWidth(), region.getRegionHeight());
        return shape;
    }

    public static TeachShape teachShape(float centerX, float centerY, float width, float height) {
        TeachShape shape = FreeGroup.freeGroup(TeachShape.class);
        shape.initShape(Tools.getImage(42), centerX, centerY, width, height);
        return shape;
    }

    public static TeachShape teachShape(TextureRegion region, float centerX, float centerY, float width, float height) {
        TeachShape shape = FreeGroup.freeGroup(TeachShape.class);
        shape.initShape(region, centerX, centerY, width, height);
        return shape;
    }

    public static TeachShape teachShapePanel() {
        TeachShape shape = FreeGroup.freeGroup(TeachShape.class);
        shape.initPanel();
        return shape;
    }

    @Override
    public void act(float delta) {
        // x is forced to the shared offset every frame, before actions run.
        setX(Tools.setOffX);
        super.act(delta);
    }

    public float getTx() {
        return centerX;
    }

    public float getTy() {
        return centerY;
    }

    /**
     * Clears pooled state so a reused instance starts without the previous highlight, panels or
     * centre.
     */
    @Override
    public void reset() {
        super.reset();
        if (circleActor != null) {
            circleActor = null;
        }
        if (shapePanel != null) {
            shapePanel.clear();
        }
        centerX = 0;
        centerY = 0;
    }

    /**
     * Resizing the group itself has no effect; the hole and panels are sized only through the
     * factories.
     */
    @Override
    @Deprecated
    public void setSize(float width, float height) {

    }

    @Override
    @Deprecated
    public void setWidth(float width) {

    }

    @Override
    @Deprecated
    public void setHeight(float height) {

    }

    @Override
    @Deprecated
    public void setBounds(float x, float y, float width, float height) {
    }

    public void setHitBounds(float x, float y, float width, float height) {
        circleActor.setHitBounds(x, y, width, height);
    }

    /**
     * Only the highlight's touchability changes; the group and panels keep their own.
     */
    @Override
    public void setTouchable(Touchable touchable) {
        if (circleActor != null) {
            circleActor.setTouchable(touchable);
        }
    }

    public void setCircleListener(EventListener eventListener) {
        circleActor.addListener(eventListener);
    }

    /**
     * Colour changes reach only the four panels, leaving the highlight and the group's own colour
     * untouched.
     */
    @Override
    public void setColor(float r, float g, float b, float a) {
        for (int i = 0; i < shapePanel.size; i++) {
            shapePanel.get(i).setColor(r, g, b, a);
        }
    }

    @Override
    public void setColor(Color color) {
        for (int i = 0; i < shapePanel.size; i++) {
            shapePanel.get(i).setColor(color);
        }
    }


    public void setAlpha(float a) {
        for (int i = 0; i < shapePanel.size; i++) {
            shapePanel.get(i).getColor().a = a;
        }
    }

    public static class CircleActor extends FreeActor {
        private float hitX, hitY, hitW, hitH;

        /**
         * A touch at local x from hitX up to but excluding hitW, and y from hitY up to hitH, hits
         * this actor. Anywhere else within its bounds hits the parent group, and outside returns
         * null.
         */
        @Override
        public Actor hit(float x, float y, boolean touchable) {
            if (touchable && this.getTouchable() != Touchable.enabled) return null;
            Actor hitTarget;
            if (x >= hitX && x < hitW && y >= hitY && y < hitH) {
                hitTarget = this;
            } else if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
                hitTarget = getParent();
            } else {
                hitTarget = null;
            }
            return hitTarget;
        }

        public void setHitBounds(float x, float y, float width, float height) {
            this.hitX = x;
            this.hitY = y;
            this.hitW = width;
            this.hitH = height;
        }

        /**
         * Resizing also resets the hit rectangle to the whole actor, so setHitBounds must be
         * called after any size change to narrow it.
         */
        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            setHitBounds(0, 0, width, height);
        }
    }

}
