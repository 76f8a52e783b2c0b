/*
 * Mapper that takes an SqlConnection, prepares the query's SQL and binds its arguments by
 * position. It then hands the bound statement to a second mapper and returns that mapper's result.
 */
package o;

public final class ListWriter implements Mapper {
    public final SqlQueries.Query descriptor;
    public final Mapper factory;

    @Override // o.Mapper
    public final java.lang.Object map(java.lang.Object obj) {
        SqlQueries.Query query = this.descriptor;
        Mapper mapper = this.factory;
        SqlStatement statement = ((SqlConnection) obj).prepare(query.sql);
        // Parameters use 1-based indexes, so args element 0 binds to parameter 1. An argument that
        // is none of null, Long, Double, String or byte[] (an Integer, for example) matches no
        // branch and leaves that parameter unbound.
        for (int i = 0; i < query.args.size(); i++) {
            int i2 = i + 1;
            java.lang.Object obj2 = query.args.get(i);
            if (obj2 == null) {
                statement.bindNull(i2);
            } else if (obj2 instanceof Long) {
                statement.bindLong(i2, ((Long) obj2).longValue());
            } else if (obj2 instanceof java.lang.Double) {
                statement.bindDouble(i2, ((java.lang.Double) obj2).doubleValue());
            } else if (obj2 instanceof String) {
                statement.bindString(i2, (String) obj2);
            } else if (obj2 instanceof byte[]) {
                statement.bindBlob(i2, (byte[]) obj2);
            }
        }
        // The inner mapper receives the fully bound statement and decides what is executed and
        // returned.
        return mapper.map(statement);
    }

    public ListWriter(SqlQueries.Query query, Mapper mapper) {
        this.descriptor = query;
        this.factory = mapper;
    }
}
