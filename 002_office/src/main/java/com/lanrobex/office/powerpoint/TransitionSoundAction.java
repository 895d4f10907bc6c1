/*
 * Reads the sound action of a slide transition, which has no attributes: an stSnd child that
 * starts a sound, an endSnd child that is an empty marker, or both.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TransitionSoundAction (Slide Transition Sound Action)
 */
public class TransitionSoundAction extends ElementHandler {
    public TransitionStartSoundAction startSound;
    public EmptyElement endSound;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // Each known child fills its own field, replacing any earlier one; any other name throws
        // RuntimeException.
        if ("stSnd".equals(name)) {
            startSound = new TransitionStartSoundAction();
            return startSound;
        } else if ("endSnd".equals(name)) {
            endSound = new EmptyElement();
            return endSound;
        } else {
            throw new RuntimeException("Element 'CT_TransitionSoundAction' sholdn't have child element '" + name + "'!");
        }
    }
}
