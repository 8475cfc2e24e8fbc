/*
 * Football variant of BracketView that adds no behaviour of its own. Its constructors only route
 * the usual View constructor forms to BracketView's three-argument constructor.
 */
package com.dorvetor.qyty.ui.database.view;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FootballBracketView extends BracketView {
    public FootballBracketView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public FootballBracketView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FootballBracketView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public FootballBracketView(Context context) {
        this(context, null, 0, 6, null);
        // Null check on context, done after delegation has already passed it on.
        context.getClass();
    }

}
