package app.frame.task;

import com.minerex.frame.bean.FileBean;

import java.util.Comparator;

import api.ApiClient;

public final class FileTimeComparator<T> implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // The arguments are passed as (o2, o1), which reverses the order ApiClient.compare gives.
        return ApiClient.compare(((FileBean) o2).getTime(), ((FileBean) o1).getTime());
    }
}
