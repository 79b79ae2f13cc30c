package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base group of self-managing widgets such as AutoLoopImage, which move their own children in
 * act. It adds nothing to Group: its subclasses use only the Group API.
 */
public class ManageGroup extends Group {
}
