/* Stand-in for the Bmob SDK's BQL result (see cn.bmob.v3.Bmob): the rows a doSQLQuery found. */
package cn.bmob.v3.datatype;

import java.util.List;

public class BmobQueryResult<T> {
    private final List<T> results;

    public BmobQueryResult(List<T> results) {
        this.results = results;
    }

    public List<T> getResults() {
        return results;
    }
}
