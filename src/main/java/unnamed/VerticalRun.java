/*
 * Builds and resolves one run of a widget's dependency graph, reading index 1 of n0 and anchors
 * O[2], O[3] and O[4]. d() sets d from the widget, then links this run's nodes h, i, e and
 * dimension to the nodes of those anchors' targets, to the parent R's run, or to the widget's d
 * run. Afterwards a(Dependency) recomputes e's size and the positions of h and i as linked nodes
 * report, and e() copies the resolved h value into widget field X. f() and reset() clear the nodes
 * between passes; reset() also clears each node's j flag.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends WidgetRun {
    public DependencyNode dimension;
    public ChainRunnable chainRunnable;

    public VerticalRun(LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void f() {
        // Clears c, the four nodes and g but keeps every node's j flag, unlike reset.
        c = null;
        h.c();
        i.c();
        dimension.c();
        e.c();
        g = false;
    }

    @Override
    public final boolean k() {
        // False only when d is 3 and widget field r is non-zero.
        return d != 3 || b.r == 0;
    }

    public final void reset() {
        // Unlike f, leaves c as it is, and e only has j cleared, without e.c().
        g = false;
        h.c();
        h.j = false;
        i.c();
        i.j = false;
        dimension.c();
        dimension.j = false;
        e.j = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + b.f0;
    }

    @Override
    public final void d() {
        DependencyNode dimensionNode = this.dimension;
        LayoutWidget widget = this.b;
        // A widget with flag a passes its i() value to e before any linking.
        if (widget.a) {
            e.d(widget.i());
        }
        // d is refreshed from n0[1], and a ChainRunnable is made for widgets with D set, only
        // while e lacks j; otherwise d keeps its earlier value.
        if (!e.j) {
            this.d = this.b.n0[1];
            if (this.b.D) {
                this.chainRunnable = new ChainRunnable(this);
            }
            if (this.d != 3) {
                // With d 4 and a parent R whose n0[1] is 1, h and i follow R's h and i inset by H
                // and J, and e gets R's i() minus both insets; e.g. 100 - 8 - 12 = 80, after which
                // the method returns.
                if (this.d == 4) {
                    LayoutWidget widget1 = this.b.R;
                    if (widget1 != null && widget1.n0[1] == 1) {
                        int resolvedMargin = widget1.i() - this.b.H.d() - this.b.J.d();
                        WidgetRun.b(this.h, widget1.e.h, this.b.H.d());
                        WidgetRun.b(this.i, widget1.e.i, -this.b.J.d());
                        e.d(resolvedMargin);
                        return;
                    }
                }
                if (this.d == 1) {
                    e.d(this.b.i());
                }
            }
        }
        else {
            // When e already has j, only the linking half of that d 4 case runs and no size is
            // written.
            if (this.d == 4) {
                LayoutWidget widget1 = this.b.R;
                if (widget1 != null && widget1.n0[1] == 1) {
                    WidgetRun.b(this.h, widget1.e.h, this.b.H.d());
                    WidgetRun.b(this.i, widget1.e.i, -this.b.J.d());
                    return;
                }
            }
        }

        // When e has j and the widget has flag a, nodes are tied by fixed offsets through
        // WidgetRun.b only and the method returns without calling c(...).
        if (e.j && this.b.a) {
            final ConstraintAnchor[] anchors = this.b.O;
            final ConstraintAnchor top = anchors[2];
            final ConstraintAnchor bottom = anchors[3];
            if (top.f != null && bottom.f != null) {
                // If t() holds, h and i only store the anchor margins in f, with i's negated;
                // otherwise each is linked to its anchor target's node when one is found.
                if (this.b.t()) {
                    this.h.f = this.b.O[2].d();
                    this.i.f = -this.b.O[3].d();
                } else {
                    DependencyNode top2 = WidgetRun.h(this.b.O[2]);
                    if (top2 != null) {
                        WidgetRun.b(this.h, top2, this.b.O[2].d());
                    }
                    DependencyNode bottom2 = WidgetRun.h(this.b.O[3]);
                    if (bottom2 != null) {
                        WidgetRun.b(this.i, bottom2, -this.b.O[3].d());
                    }
                    this.h.b = true;
                    this.i.b = true;
                }
                if (this.b.D) {
                    WidgetRun.b(dimensionNode, this.h, this.b.Y);
                }
                return;
            }
            if (top.f != null) {
                DependencyNode top3 = WidgetRun.h(top);
                if (top3 != null) {
                    WidgetRun.b(this.h, top3, this.b.O[2].d());
                    // With only a top target, i is set e's g value below h.
                    WidgetRun.b(this.i, this.h, this.e.g);
                    if (this.b.D) {
                        WidgetRun.b(dimensionNode, this.h, this.b.Y);
                    }
                    return;
                }
                return;
            }
            if (bottom.f != null) {
                DependencyNode bottom2 = WidgetRun.h(bottom);
                if (bottom2 != null) {
                    WidgetRun.b(this.i, bottom2, -this.b.O[3].d());
                    // With only a bottom target, h is set e's g value above i.
                    WidgetRun.b(this.h, this.i, -this.e.g);
                }
                if (this.b.D) {
                    WidgetRun.b(dimensionNode, this.h, this.b.Y);
                }
                return;
            }
            final ConstraintAnchor baseline = anchors[4];
            if (baseline.f != null) {
                DependencyNode baseline2 = WidgetRun.h(baseline);
                if (baseline2 != null) {
                    // With a baseline target, dimension sits on that node, h sits Y above
                    // dimension, and i sits e's g value below h.
                    WidgetRun.b(dimensionNode, baseline2, 0);
                    WidgetRun.b(this.h, dimensionNode, -this.b.Y);
                    WidgetRun.b(this.i, this.h, this.e.g);
                }
            }
            else {
                // With no targets, a non-guideline widget with a parent R is offset n() from R's
                // h, unless anchor g(7) has a target.
                if (!(widget instanceof GuidelineWidget) && this.b.R != null) {
                    if (widget.g(7).f == null) {
                        WidgetRun.b(this.h, this.b.R.e.h, this.b.n());
                        WidgetRun.b(this.i, this.h, this.e.g);
                        if (this.b.D) {
                            WidgetRun.b(dimensionNode, this.h, this.b.Y);
                        }
                        return;
                    }
                }
            }
            return;
        }

        // For d 3 while e lacks j, e is made to depend on another run's e (R's run when r is 2,
        // the widget's d run when r is 3, t() is false and q is not 3) and to notify h and i; all
        // other cases register this run with e through e.b(this).
        if (!e.j && this.d == 3) {
            if (this.b.r != 2) {
                if (this.b.r == 3 && !this.b.t()) {
                    if (this.b.q != 3) {
                        DependencyNode horizontalDim = this.b.d.e;
                        e.l.add(horizontalDim);
                        horizontalDim.k.add(e);
                        e.b = true;
                        e.k.add(h);
                        e.k.add(i);
                    }
                }
            } else {
                LayoutWidget widget1 = this.b.R;
                if (widget1 != null) {
                    DependencyNode horizontalDim = widget1.e.e;
                    e.l.add(horizontalDim);
                    horizontalDim.k.add(e);
                    e.b = true;
                    e.k.add(h);
                    e.k.add(i);
                }
            }
        } else {
            e.b(this);
        }

        final ConstraintAnchor[] anchors = this.b.O;
        final ConstraintAnchor top = anchors[2];
        final ConstraintAnchor bottom = anchors[3];
        if (top.f != null && bottom.f != null) {
            if (this.b.t()) {
                h.f = this.b.O[2].d();
                i.f = -this.b.O[3].d();
            } else {
                DependencyNode top2 = WidgetRun.h(this.b.O[2]);
                DependencyNode bottom2 = WidgetRun.h(this.b.O[3]);
                if (top2 != null) {
                    top2.b(this);
                }
                if (bottom2 != null) {
                    bottom2.b(this);
                }
                // Set to 4 for a(), which calls l(H, J, 1) when AppUtils.checkedDecrement(j)
                // returns 3.
                this.j = 4;
            }
            if (this.b.D) {
                c(dimensionNode, this.h, 1, this.chainRunnable);
            }
        } else if (top.f != null) {
            DependencyNode top3 = WidgetRun.h(top);
            if (top3 != null) {
                WidgetRun.b(this.h, top3, this.b.O[2].d());
                c(this.i, this.h, 1, this.e);
                if (this.b.D) {
                    c(dimensionNode, this.h, 1, this.chainRunnable);
                }
                // When d is 3, U is above zero and the widget's d run also has d 3, e additionally
                // depends on that run's e and records this run as its owner a.
                if (this.d == 3 && this.b.U > 0.0f && this.b.d.d == 3) {
                    this.b.d.e.k.add(this.e);
                    this.e.l.add(this.b.d.e);
                    this.e.a = this;
                }
            }
        } else if (bottom.f != null) {
            DependencyNode bottom2 = WidgetRun.h(bottom);
            if (bottom2 != null) {
                WidgetRun.b(this.i, bottom2, -this.b.O[3].d());
                c(this.h, this.i, -1, this.e);
                if (this.b.D) {
                    c(dimensionNode, this.h, 1, this.chainRunnable);
                }
            }
        } else {
            ConstraintAnchor baseline = anchors[4];
            if (baseline.f != null) {
                DependencyNode baseline2 = WidgetRun.h(baseline);
                if (baseline2 != null) {
                    WidgetRun.b(dimensionNode, baseline2, 0);
                    c(this.h, dimensionNode, -1, this.chainRunnable);
                    c(this.i, this.h, 1, this.e);
                }
            } else if (!(widget instanceof GuidelineWidget) && this.b.R != null) {
                WidgetRun.b(this.h, this.b.R.e.h, this.b.n());
                c(this.i, this.h, 1, this.e);
                if (this.b.D) {
                    c(dimensionNode, this.h, 1, this.chainRunnable);
                }
                if (this.d == 3 && this.b.U > 0.0f && this.b.d.d == 3) {
                    this.b.d.e.k.add(this.e);
                    this.e.l.add(this.b.d.e);
                    this.e.a = this;
                }
            }
        }

        // An e with no entries in l gets flag c, which a() checks before sizing e.
        if (this.e.l.size() == 0) {
            this.e.c = true;
        }
    }

    @Override
    public final void a(Dependency dependency) {
        // The path set up by j = 4 in d() hands off to l(H, J, 1) here and skips the sizing below.
        if (AppUtils.checkedDecrement(j) == 3) {
            LayoutWidget widget1 = this.b;
            l(widget1.H, widget1.J, 1);
        } else {
            // Sizes e from another run's node only while e has c, lacks j, and d is 3.
            if (e.c && !e.j && this.d == 3) {
                LayoutWidget widget2 = this.b;
                int matchConstraintsType = widget2.r;
                if (matchConstraintsType != 2) {
                    if (matchConstraintsType == 3) {
                        DependencyNode horizontalDimension = widget2.d.e;
                        if (horizontalDimension.j) {
                            // With r 3 the size comes from the d run's g and ratio U: V 0
                            // multiplies, V 1 or -1 divides, other V gives 0; each rounds by
                            // adding 0.5 and truncating, e.g. g 200 and U 1.5 gives 300 for V 0
                            // and 133 for V 1.
                            int dimensionRatioSide = widget2.V;
                            if (dimensionRatioSide != -1) {
                                if (dimensionRatioSide == 0) {
                                    float data = horizontalDimension.g * widget2.U;
                                    this.e.d((int) (data + 0.5f));
                                } else if (dimensionRatioSide == 1) {
                                    float data = horizontalDimension.g / widget2.U;
                                    this.e.d((int) (data + 0.5f));
                                } else {
                                    this.e.d(0);
                                }
                            } else {
                                float data = (horizontalDimension.g / widget2.U);
                                this.e.d((int) (data + 0.5f));
                            }
                        }
                    }
                } else {
                    LayoutWidget widget3 = widget2.R;
                    if (widget3 != null) {
                        DependencyNode parentDimension = widget3.e.e;
                        if (parentDimension.j) {
                            // With r 2 the size is R's e value times y, e.g. 400 * 0.25 + 0.5
                            // truncates to 100.
                            float percent = widget2.y;
                            float data = parentDimension.g * percent;

                            this.e.d((int) (data + 0.5f));
                        }
                    }
                }
            }
            if (this.h.c) {
                DependencyNode bottomDependencyNode = this.i;
                if (bottomDependencyNode.c) {
                    ArrayList<DependencyNode> topList = this.h.l;
                    ArrayList<DependencyNode> bottomList = bottomDependencyNode.l;
                    // Returns early when h, i and e all have j.
                    if (this.h.j && this.i.j && e.j) {
                        return;
                    }
                    if (!e.j && this.d == 3) {
                        LayoutWidget widget4 = this.b;
                        // With q 0 and t() false, h and i take the first entries of their l lists
                        // plus their f offsets and e becomes the gap: 10 + 5 and 110 - 5 give h
                        // 15, i 105, e 90.
                        if (widget4.q == 0) {
                            if (!widget4.t()) {
                                DependencyNode top = topList.get(0);
                                DependencyNode bottom = bottomList.get(0);
                                int top2 = top.g + this.h.f;
                                int bottom2 = bottom.g + this.i.f;
                                this.h.d(top2);
                                this.i.d(bottom2);
                                e.d(bottom2 - top2);
                                return;
                            }
                        }
                    }
                    // When field a is 1, e takes the span between the first l entries, capped at
                    // e.m: a span of 120 with m 100 gives 100.
                    if (!e.j && this.d == 3 && this.a == 1 && topList.size() > 0 && bottomList.size() > 0) {
                        DependencyNode top = topList.get(0);
                        DependencyNode bottom = bottomList.get(0);
                        int length = bottom.g + this.i.f - (top.g + this.h.f);
                        int dim = e.m;
                        if (length < dim) {
                            e.d(length);
                        } else {
                            e.d(dim);
                        }
                    }
                    // Places h in the span by bias c0: span 0 to 200 with e's g 100 and c0 0.3
                    // gives h 30 and i 130; when both sides hang off the same node, the f offsets
                    // are dropped and the bias becomes 0.5.
                    if (e.j && topList.size() > 0 && bottomList.size() > 0) {
                        DependencyNode top = topList.get(0);
                        DependencyNode bottom = bottomList.get(0);
                        int top2 = top.g + this.h.f;
                        int bottom2 = bottom.g + this.i.f;
                        float f = this.b.c0;
                        if (top == bottom) {
                            top2 = top.g;
                            bottom2 = bottom.g;
                            f = 0.5f;
                        }
                        this.h.d((int) (top2 + 0.5f + (bottom2 - top2 - e.g) * f));
                        this.i.d(this.h.g + e.g);
                    }
                }
            }
        }
    }

    @Override
    public final void e() {
        // Writes nothing until h has j.
        if (h.j) {
            b.X = h.g;
        }
    }
}
