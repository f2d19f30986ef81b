/*
 * Self-typed builder base that holds a Glide TransitionFactory, starting with no transition.
 * transition() stores a non-null factory and returns the subclass type so calls chain, and clone()
 * gives a shallow copy that shares the same factory.
 */
package com.velvelin.ads;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Preconditions;

public abstract class TransitionBuilder<CHILD extends TransitionBuilder<CHILD, TranscodeType>,
    TranscodeType> implements Cloneable {

    public TransitionFactory<? super TranscodeType> transition = NoTransition.getFactory();

    @NonNull
    public final CHILD transition(@NonNull TransitionFactory<? super TranscodeType> transition) {
        // A null factory fails here instead of later.
        Preconditions.checkNotNull(transition);
        this.transition = transition;
        return self();
    }


    @SuppressWarnings("unchecked")
    @Override
    public final CHILD clone() {
        try {
            // Cannot really fail because the class implements Cloneable; the checked exception is
            // wrapped as unchecked.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final TransitionFactory<? super TranscodeType> getTransition() {
        return transition;
    }

    @SuppressWarnings("unchecked")
    public final CHILD self() {
        return (CHILD) this;
    }
}
