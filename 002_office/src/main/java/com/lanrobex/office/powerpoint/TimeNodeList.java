/*
 * Reads a list of animation time nodes, sorting each child into one of thirteen lists by element
 * name. The lists cover container nodes (par, seq, excl), behaviours (anim, animClr, animEffect,
 * animMotion, animRot, animScale, cmd, set) and media (audio, video). Order is kept within each
 * list but lost across lists, so the interleaving of, say, a par, then a seq, then another par
 * cannot be rebuilt from these fields.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * CT_TimeNodeList (Animation Time Node List)
 */
public class TimeNodeList extends ElementHandler {
    /**
     * Every list is created in the constructor, so kinds with no children read as empty lists,
     * never null.
     */
    public List parallelNodes;
    public List sequenceNodes;
    public List exclusiveNodes;
    public List animateNodes;
    public List animateColorNodes;
    public List animateEffectNodes;
    public List animateMotionNodes;
    public List animateRotationNodes;
    public List animateScaleNodes;
    public List commandNodes;
    public List setNodes;
    public List audioNodes;
    public List videoNodes;

    public TimeNodeList() {
        parallelNodes = new ArrayList();
        sequenceNodes = new ArrayList();
        exclusiveNodes = new ArrayList();
        animateNodes = new ArrayList();
        animateColorNodes = new ArrayList();
        animateEffectNodes = new ArrayList();
        animateMotionNodes = new ArrayList();
        animateRotationNodes = new ArrayList();
        animateScaleNodes = new ArrayList();
        commandNodes = new ArrayList();
        setNodes = new ArrayList();
        audioNodes = new ArrayList();
        videoNodes = new ArrayList();
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // Each branch creates a fresh handler, appends it to its kind's list before returning it,
        // and keeps all repeats; an unknown name throws RuntimeException and adds nothing.
        ElementHandler result;
        // For example, children par, anim, par give parallelNodes two entries and animateNodes
        // one, with the two par handlers in document order.
        if ("par".equals(name)) {
            result = new TimeNodeParallel();
            parallelNodes.add(result);
        } else if ("seq".equals(name)) {
            result = new TimeNodeSequence();
            sequenceNodes.add(result);
        } else if ("excl".equals(name)) {
            result = new TimeNodeExclusive();
            exclusiveNodes.add(result);
        } else if ("anim".equals(name)) {
            result = new AnimateBehavior();
            animateNodes.add(result);
        } else if ("animClr".equals(name)) {
            result = new AnimateColorBehavior();
            animateColorNodes.add(result);
        } else if ("animEffect".equals(name)) {
            result = new AnimateEffectBehavior();
            animateEffectNodes.add(result);
        } else if ("animMotion".equals(name)) {
            result = new AnimateMotionBehavior();
            animateMotionNodes.add(result);
        } else if ("animRot".equals(name)) {
            result = new AnimateRotationBehavior();
            animateRotationNodes.add(result);
        } else if ("animScale".equals(name)) {
            result = new AnimateScaleBehavior();
            animateScaleNodes.add(result);
        } else if ("cmd".equals(name)) {
            result = new CommandBehavior();
            commandNodes.add(result);
        } else if ("set".equals(name)) {
            result = new SetBehavior();
            setNodes.add(result);
        } else if ("audio".equals(name)) {
            result = new AudioMediaNode();
            audioNodes.add(result);
        } else if ("video".equals(name)) {
            result = new VideoMediaNode();
            videoNodes.add(result);
        } else {
            throw new RuntimeException("Element 'CT_TimeNodeList' sholdn't have child element '" + name + "'!");
        }
        return result;
    }
}
