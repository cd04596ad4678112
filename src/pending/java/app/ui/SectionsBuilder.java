/*
 * Adds one group of placeholder entries to a list builder, chosen by a section number, each drawn
 * by a SectionContent that shares this brush. Section 0 and the default take a d0.LazyListBuilder
 * and add a single item, matching the SectionContent cases that expect a LazyItemScope; sections 1
 * to 4 take an app.ui.lambdas.LazyListScope and add sticky items for the cases that expect a
 * ComposeScope.
 */
package app.ui;

import e1.ComposableLambda;
import he.Function1;
import sd.Unit;

public final class SectionsBuilder implements Function1 {

    public final int section;
    public final p1.Brush title;

    public SectionsBuilder(p1.Brush brush, int i) {
        this.section = i;
        this.title = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.section) {
            case 0:
                d0.LazyListBuilder lazyListBuilder = (d0.LazyListBuilder) obj;
                lazyListBuilder.getClass();
                // Section 0 adds one item drawn by SectionContent case 1.
                d0.LazyListBuilder.item$default(lazyListBuilder, 18, new ComposableLambda(1303934816, new SectionContent(this.title, 1), true));
                return Unit.INSTANCE;
            case 1:
                app.ui.lambdas.LazyListScope lazyListScope = (app.ui.lambdas.LazyListScope) obj;
                lazyListScope.getClass();
                p1.Brush brush = this.title;
                // Section 1 registers a header drawn by ContentSectionLambda before the sticky
                // item call, which passes the number 4 and uses SectionContent case 2, the case
                // that sizes each card by its index.
                app.ui.lambdas.LazyListScope.header$default(lazyListScope, null, new ComposableLambda(-2006341561, new ContentSectionLambda(brush, 4), true), 3);
                app.ui.lambdas.LazyListScope.stickyItem$default(lazyListScope, 4, null, new ComposableLambda(-801462242, new SectionContent(brush, 2), true), 6);
                return Unit.INSTANCE;
            case 2:
                app.ui.lambdas.LazyListScope lazyListScope2 = (app.ui.lambdas.LazyListScope) obj;
                lazyListScope2.getClass();
                // Sections 2, 3 and 4 each make one sticky item call, passing 8, 8 and 12 and
                // using SectionContent cases 3, 4 and 5.
                app.ui.lambdas.LazyListScope.stickyItem$default(lazyListScope2, 8, null, new ComposableLambda(130027113, new SectionContent(this.title, 3), true), 6);
                return Unit.INSTANCE;
            case 3:
                app.ui.lambdas.LazyListScope lazyListScope3 = (app.ui.lambdas.LazyListScope) obj;
                lazyListScope3.getClass();
                app.ui.lambdas.LazyListScope.stickyItem$default(lazyListScope3, 8, null, new ComposableLambda(131797701, new SectionContent(this.title, 4), true), 6);
                return Unit.INSTANCE;
            case 4:
                app.ui.lambdas.LazyListScope lazyListScope4 = (app.ui.lambdas.LazyListScope) obj;
                lazyListScope4.getClass();
                app.ui.lambdas.LazyListScope.stickyItem$default(lazyListScope4, 12, null, new ComposableLambda(-1132049607, new SectionContent(this.title, 5), true), 6);
                return Unit.INSTANCE;
            default:
                d0.LazyListBuilder lazyListBuilder2 = (d0.LazyListBuilder) obj;
                lazyListBuilder2.getClass();
                // Any other section value lands here and uses SectionContent case 6, which falls
                // to that class's default branch.
                d0.LazyListBuilder.item$default(lazyListBuilder2, 6, new ComposableLambda(784610257, new SectionContent(this.title, 6), true));
                return Unit.INSTANCE;
        }
    }
}
