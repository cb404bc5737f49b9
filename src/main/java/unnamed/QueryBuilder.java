/*
 * Declares a chainable builder in which every clause method returns a QueryBuilder, so calls can
 * be strung together, while size and count return ints.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class QueryBuilder {

        public abstract QueryBuilder select(Fragment projection);

        public abstract QueryBuilder where(int logicOperator, Fragment condition);
        
        public abstract QueryBuilder whereWithAlias(int logicOperator, Fragment condition,String alias);

        public abstract QueryBuilder orderBy(Fragment field);

        public abstract QueryBuilder orWhere(int item, Fragment expr);

        public abstract QueryBuilder groupBy(Fragment field);

        public abstract QueryBuilder having(Fragment condition);

        public abstract QueryBuilder limit(Fragment limit);

        public abstract int size();

        public abstract int count();
}
