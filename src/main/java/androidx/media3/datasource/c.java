/*
 * Exposes one of three filter checks through a single Guava Predicate, chosen by the integer given
 * at construction. apply casts its argument to the type that check expects and returns the check's
 * result unchanged.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class c implements Predicate {
    // Selects which predicate body apply() runs.
    public final /* synthetic */ int a;

    public /* synthetic */ c(int i) {
        this.a = i;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.a) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.n((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.o((String) obj);
            // Every index other than 0 and 1, including negative ones, falls through to the
            // HttpDataSource string check.
            default:
                return HttpDataSource.a((String) obj);
        }
    }
}
