/*
 * Groups child Transition objects so they run either all at once or one after another, as chosen
 * by setOrdering. Most operations fan out to every child. Interpolator, order flag, propagation
 * and path motion are also recorded in flags, so children added later through addTransition
 * receive them too. updateDuration lays the children out on a timeline and start launches them
 * together or as a chain of step listeners. animateTo uses that timeline to pass seek times only
 * to the children a move affects.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Transition
{
    /**
     * Set to the number of children when start runs.
     */
    public int pendingCount;
    public ArrayList transitions;
    /**
     * True runs the children in parallel and false runs them in sequence. Only setOrdering changes
     * it.
     */
    public boolean playTogether;
    public boolean isStarted;
    // Bits: 1 interpolator, 2 order flag, 4 propagation, 8 path motion; passed on to added children.
    public int flags;

    public TransitionSet()
    {
        this.transitions = new ArrayList();
        this.playTogether = true;
        this.isStarted = false;
        this.flags = 0;
    }

    @Override
    public final void updateDuration()
    {
        // Played together, the set lasts as long as its longest child. In sequence, each child's
        // startTime is the sum of the durations before it. For children of 100 and 300, the total
        // is 300 together, or 400 in sequence with start times 0 and 100.
        super.totalDuration = 0L;
        StepTask step = new StepTask(this, 0);

        for (int i = 0; i < transitions.size(); ++i)
        {
            Transition child = (Transition)transitions.get(i);
            child.addStepListener(step);
            // Each child refreshes its own duration before its total is read, so nested sets are
            // laid out from the inside out.
            child.updateDuration();
            long href = child.totalDuration;

            if (playTogether)
            {
                super.totalDuration = Math.max(super.totalDuration, href);
            }
            else
            {
                child.startTime = super.totalDuration;
                super.totalDuration += href;
            }
        }
    }

    @Override
    public final Transition addListener(TransitionListener listener)
    {
        // Returns this so calls can be chained.
        super.addListener(listener);
        return this;
    }

    @Override
    public final void removeTarget(View target)
    {
        // Targets are removed from every child as well as from the set itself.
        for (int i = 0; i < transitions.size(); ++i)
        {
            ((Transition)transitions.get(i)).removeTarget(target);
        }

        super.targets.remove(target);
    }

    @Override
    public final void pause(View sceneRoot)
    {
        super.pause(sceneRoot);
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            ((Transition)transitions.get(i)).pause(sceneRoot);
        }

    }

    @Override
    public final void start()
    {
        // An empty set has nothing to wait for, so it is started and ended in the same call.
        if (transitions.isEmpty())
        {
            startImmediately();
            endImmediately();
        }
        else
        {
            // Every child reports its steps to a listener owned by this set, and pendingCount
            // records how many children there are.
            StepTask step = new StepTask();
            step.owner = this;
            Iterator href = transitions.iterator();

            while (href.hasNext())
            {
                Transition transition = (Transition)href.next();
                transition.addStepListener(step);
            }

            pendingCount = transitions.size();

            Transition transition1;
            if (playTogether)
            {
                href = transitions.iterator();

                while (href.hasNext())
                {
                    transition1 = (Transition)href.next();
                    transition1.start();
                }
            }
            else
            {
                // In sequence, each child gets a StepTask that points at the next child, so the
                // children start one after another and only the first is started here.
                for (int i = 1; i < transitions.size(); ++i)
                {
                    transition1 = (Transition)transitions.get(i - 1);
                    Transition nextTransition = (Transition)transitions.get(i);
                    transition1.addStepListener(new StepTask(nextTransition, 2));
                }

                transition1 = (Transition)transitions.get(0);

                if (transition1 != null)
                {
                    transition1.start();
                }
            }
        }

    }

    @Override
    public final void animateTo(long incomingFraction, long interpolatedFraction)
    {
        // Both arguments are play times measured against totalDuration. With a parent, a move that
        // stays entirely before 0 or entirely past the end touches nothing.
        long totalDuration = super.totalDuration;

        if ((super.parent != null) && ((incomingFraction < 0L && interpolatedFraction < 0L) || (incomingFraction > totalDuration && interpolatedFraction > totalDuration)))
        {
            return;
        }

        int i;

        boolean forward = incomingFraction < interpolatedFraction;

        // Leaving the 0..totalDuration range from inside clears started and sends the TAG_ONE
        // notification.
        if (incomingFraction >= 0L && interpolatedFraction < 0L || incomingFraction <= totalDuration && interpolatedFraction > totalDuration)
        {
            super.started = false;
            notifyListeners(this, ThrowHelper.TAG_ONE, forward);
        }

        if (playTogether)
        {
            for (i = 0; i < transitions.size(); ++i)
            {
                ((Transition)transitions.get(i)).animateTo(incomingFraction, interpolatedFraction);
            }
        }
        else
        {
            // Finds the last child whose startTime is at or before interpolatedFraction. The empty
            // loop body leaves i one past that child, hence the decrement.
            for (i = 1; i < transitions.size() && ((Transition)transitions.get(i)).startTime <= interpolatedFraction; ++i);

            --i;

            // Moving forward, the walk goes back from that child, with times shifted by each
            // child's startTime. It stops at the first child whose shifted incoming time is not
            // negative, because that child was already reached. With start times 0, 100 and 400
            // and a move from 50 to 450, child 2 gets -350 to 50, child 1 gets -50 to 350, and
            // child 0 gets 50 to 450 and ends the walk.
            if (incomingFraction < interpolatedFraction)
            {
                for (; i >= 0; --i)
                {
                    Transition previous = (Transition)transitions.get(i);
                    long start = previous.startTime;
                    final long xIn = incomingFraction - start;
                    final long xOut = interpolatedFraction - start;
                    previous.animateTo(xIn, xOut);
                    if (xIn >= 0)
                    {
                        break;
                    }
                }

            }
            else
            {
                // Moving backward, children from that one onward are updated until one has a
                // negative shifted incoming time, since that child has not been reached.
                for (; i < transitions.size(); ++i)
                {
                    Transition next = (Transition)transitions.get(i);
                    long start2 = next.startTime;
                    final long xIn2 = incomingFraction - start2;
                    final long xOut2 = interpolatedFraction - start2;
                    if (xIn2 < 0)
                    {
                        break;
                    }
                    next.animateTo(xIn2, xOut2);
                }

            }

        }

        // Re-entering the range from outside sends TAG_TWO. started is set only when the move
        // comes from past the end.
        if ((super.parent != null) && ((incomingFraction > totalDuration && interpolatedFraction <= totalDuration) || (incomingFraction < 0L && interpolatedFraction >= 0L)))
        {
            if (incomingFraction > totalDuration)
            {
                super.started = true;
            }

            notifyListeners(this, ThrowHelper.TAG_TWO, forward);
        }
    }

    @Override
    public final void setStartDelay(long startDelay)
    {
        // applyStartDelay also pushes the delay to the children.
        applyStartDelay(startDelay);
    }

    @Override
    public final void setPathMotion(PathMotion pathMotion)
    {
        super.pathMotion = pathMotion;
        // Bit 8 makes children added later get the same path motion.
        flags |= 8;

        for (int i = 0, size = transitions.size(); i < size; ++i)
        {
            ((Transition)transitions.get(i)).setPathMotion(pathMotion);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator)
    {
        applyInterpolator(interpolator);
    }

    @Override
    public final void setPropagation(SharedUtils propagation)
    {
        super.setPropagation(propagation);
        flags |= 4;

        if (transitions != null)
        {
            for (int i = 0; i < transitions.size(); ++i)
            {
                ((Transition)transitions.get(i)).setPropagation(propagation);
            }
        }

    }

    @Override
    public final void setOrderFlag()
    {
        flags |= 2;
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            ((Transition)transitions.get(i)).setOrderFlag();
        }

    }

    @Override
    public final void setDuration(long duration)
    {
        // Stored only on the set. createAnimators later folds it into the children's durations.
        super.duration = duration;
    }

    @Override
    public final String toStringIndented(String indent)
    {
        String result = super.toStringIndented(indent);

        for (int i = 0; i < transitions.size(); ++i)
        {
            // Each child goes on its own line, two spaces deeper than its parent.
            result = MiscUtils.newBuilderPair(result, "\n").append(((Transition)transitions.get(i)).toStringIndented(indent.concat("  "))).toString();
        }

        return result;
    }

    public final void addTransition(Transition transition)
    {
        // The child is parented to the set. It then gets the start delay if that is not negative,
        // plus every setting whose flag bit is already set, so flagged settings reach it whether
        // they were set before or after it was added.
        transitions.add(transition);
        transition.parent = this;

        if (super.startDelay >= 0L)
        {
            transition.setStartDelay(super.startDelay);
        }

        if ((flags & 1) != 0)
        {
            transition.setInterpolator(interpolator);
        }

        if ((flags & 2) != 0)
        {
            transition.setOrderFlag();
        }

        if ((flags & 4) != 0)
        {
            transition.setPropagation(propagation);
        }

        if ((flags & 8) != 0)
        {
            transition.setPathMotion(pathMotion);
        }
    }

    public final Transition getTransitionAt(int index)
    {
        // Returns null instead of throwing for an index outside the child list.
        if (index >= 0 && index < transitions.size())
        {
            return (Transition)transitions.get(index);
        }
        else
        {
            return null;
        }
    }

    public final void applyStartDelay(long startDelay)
    {
        // A negative delay is kept on the set but not passed to the children.
        super.startDelay = startDelay;

        if (startDelay >= 0L && transitions != null)
        {
            for (int i = 0, size = transitions.size(); i < size; ++i)
            {
                ((Transition)transitions.get(i)).setStartDelay(startDelay);
            }
        }

    }

    public final void applyInterpolator(TimeInterpolator interpolator)
    {
        // Bit 1 is set first so the interpolator also reaches children added afterwards.
        flags |= 1;

        if (transitions != null)
        {
            for (int i = 0, size = transitions.size(); i < size; ++i)
            {
                ((Transition)transitions.get(i)).setInterpolator(interpolator);
            }
        }

        super.interpolator = interpolator;
    }

    public final void setOrdering(int ordering)
    {
        // Ordering 0 plays the children together and 1 plays them in sequence. Any other value
        // throws AndroidRuntimeException with that value in the message.
        switch (ordering)
        {
            case 0:
                playTogether = true;
                break;
            case 1:
                playTogether = false;
                break;
            default:
                throw new AndroidRuntimeException(MiscUtils.concatWithInt(ordering, "Invalid parameter for TransitionSet ordering: "));
        }
    }

    @Override
    public final void addTarget(View target)
    {
        for (int i = 0; i < transitions.size(); ++i)
        {
            ((Transition)transitions.get(i)).addTarget(target);
        }

        super.targets.add(target);
    }

    @Override
    public final void cancel()
    {
        super.cancel();
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            ((Transition)transitions.get(i)).cancel();
        }

    }

    @Override
    public final void captureStartValues(ViewValuesHolder transitionValues)
    {
        View view = transitionValues.view;

        // Values are captured only for views this set targets. Each child that also targets the
        // view captures its values and is recorded in transitionValues.transitions.
        if (hasTarget(view))
        {
            Iterator href = transitions.iterator();

            while (href.hasNext())
            {
                Transition child = (Transition)href.next();

                if (child.hasTarget(view))
                {
                    child.captureStartValues(transitionValues);
                    transitionValues.transitions.add(child);
                }
            }

        }
    }

    @Override
    public final void captureValues(ViewValuesHolder transitionValues)
    {
        // Unlike the start and end captures, this passes the values to every child without a
        // target check.
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            ((Transition)transitions.get(i)).captureValues(transitionValues);
        }

    }

    @Override
    public final void captureEndValues(ViewValuesHolder transitionValues)
    {
        View view = transitionValues.view;

        if (hasTarget(view))
        {
            Iterator href = transitions.iterator();

            while (href.hasNext())
            {
                final Transition child = (Transition)href.next();

                if (child.hasTarget(view))
                {
                    child.captureEndValues(transitionValues);
                    transitionValues.transitions.add(child);
                }
            }

        }
    }

    @Override
    public final Transition clone()
    {
        final TransitionSet clone = (TransitionSet) super.clone();
        // A fresh list of cloned children, each re-parented to the clone, keeps the copy from
        // sharing children with this set.
        clone.transitions = new ArrayList();
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            final Transition child = ((Transition)transitions.get(i)).clone();
            clone.transitions.add(child);
            child.parent = clone;
        }

        return clone;
    }

    @Override
    public final void createAnimators(ViewGroup sceneRoot, JobManager startValues, JobManager endValues, ArrayList startValuesList, ArrayList endValuesList)
    {
        // The set's own duration is added to the children's durations: to every child when playing
        // together, and only to the first in sequence. With a set duration of 50, a child of 200
        // becomes 250 and a child with no positive duration becomes 50.
        long startDelay = super.duration;
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            Transition child = (Transition)transitions.get(i);

            if (startDelay > 0L && (playTogether || i == 0))
            {
                long childDuration = child.duration;

                if (childDuration > 0L)
                {
                    child.setDuration(childDuration + startDelay);
                }
                else
                {
                    child.setDuration(startDelay);
                }
            }

            child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }

    }

    @Override
    public final void end()
    {
        // Children are ended before the set itself.
        for (int i = 0; i < transitions.size(); ++i)
        {
            ((Transition)transitions.get(i)).end();
        }

        super.end();
    }

    @Override
    public final boolean isAnyTransitionRequired()
    {
        // True if any child needs a transition, so an empty set returns false.
        for (int i = 0; i < transitions.size(); ++i)
        {
            if (((Transition)transitions.get(i)).isAnyTransitionRequired())
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isAllTransitionsRequired()
    {
        // Stops at the first child that returns false, so an empty set returns true.
        for (int i = 0, size = transitions.size(); i < size; ++i)
        {
            if (!((Transition)transitions.get(i)).isAllTransitionsRequired())
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void resume(View sceneRoot)
    {
        // The set resumes before its children, the same order pause and cancel use.
        super.resume(sceneRoot);
        int numTransitions = transitions.size();

        for (int i = 0; i < numTransitions; ++i)
        {
            ((Transition)transitions.get(i)).resume(sceneRoot);
        }

    }
}
