/*
 * Comparator whose behaviour is fixed by the type code given at construction; target holds
 * whatever that branch needs. Codes 0 to 2 pass both arguments, with target cast to a surface
 * sorter, a two-argument function or a dispatch function, to a static helper on another class. Any
 * other code treats target as an array of key selectors and compares by them in order.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import com.quanoto.pet.infra.base.ui.components.topbar.DispatchFunction2;
import com.quanoto.pet.infra.highlight.parser.CombinePrefixPattern;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortingComparator implements Comparator {
    /**
     * Only 0, 1 and 2 are matched explicitly; every other value, including negatives, takes the
     * key-selector path, so target must then be a Function1 array.
     */
    public final int type;
    public final Object target;

    public SortingComparator(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final int compare(Object outputConfig, Object outputConfig2) {
        switch (this.type) {
            case 0:
                SessionConfig.OutputConfig outputConfig3 = (SessionConfig.OutputConfig) outputConfig;
                SessionConfig.OutputConfig outputConfig4 = (SessionConfig.OutputConfig) outputConfig2;
                return SurfaceSorter.a((SurfaceSorter) this.target, outputConfig3, outputConfig4);
            case 1:
                return SelectionRegistrarImpl.a((Function2) this.target, outputConfig, outputConfig2);
            case 2:
                return CombinePrefixPattern.a((DispatchFunction2) this.target, outputConfig, outputConfig2);
            default:
                int i = 0;
                // Each selector maps both arguments to a Comparable, and the first non-zero result
                // wins. For example, if selector a gives equal values and selector b gives 3
                // versus 5, the result is negative. compareValues orders null before non-null, and
                // an empty array leaves i at 0, so every pair compares equal.
                for (Function1 function1 : (Function1[]) this.target) {
                    i = ComparisonsKt.compareValues((Comparable) function1.invoke(outputConfig), (Comparable) function1.invoke(outputConfig2));
                    if (i != 0) {
                        break;
                    }
                }
                return i;
        }
    }
}
