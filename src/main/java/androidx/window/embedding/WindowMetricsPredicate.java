/*
 * A predicate that asks EmbeddingAdapter whether a split rule supports the given window metrics,
 * with the rule and context fixed at construction.
 */
package androidx.window.embedding;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.extensions.core.util.function.Predicate;

public final /* synthetic */ class WindowMetricsPredicate implements Predicate {
    /**
     * 0 treats the rule as a SplitPlaceholderRule and any other value as a SplitPairRule; a rule
     * of the wrong type throws ClassCastException.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Context context;
    public final /* synthetic */ SplitRule rule;


    public /* synthetic */ WindowMetricsPredicate(SplitRule splitRule, Context context, int i) {
        this.kind = i;
        this.rule = splitRule;
        this.context = context;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                return EmbeddingAdapter.placeholderRuleSupportsMetrics((SplitPlaceholderRule) this.rule, context, (WindowMetrics) obj);
            default:
                Context context2 = this.context;
                return EmbeddingAdapter.pairRuleSupportsMetrics((SplitPairRule) this.rule, context2, (WindowMetrics) obj);
        }
    }
}
