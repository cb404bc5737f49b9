package unnamed;

/**
 * Each method returns a builder so calls can chain.
 */
public abstract class QueryBuilder {

        public abstract QueryBuilder select(HostFragment projection);

        public abstract QueryBuilder where(int logicOperator, HostFragment condition);
        
        public abstract QueryBuilder whereWithAlias(int logicOperator, HostFragment condition,String alias);

        public abstract QueryBuilder orderBy(HostFragment field);

        public abstract QueryBuilder orWhere(int item, HostFragment expr);

        public abstract QueryBuilder groupBy(HostFragment field);

        public abstract QueryBuilder having(HostFragment condition);

        public abstract QueryBuilder limit(HostFragment limit);

        public abstract int size();

        public abstract int count();
}
