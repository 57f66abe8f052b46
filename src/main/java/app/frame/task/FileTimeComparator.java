package app.frame.task;

import com.minerex.frame.bean.FileBean;

import java.util.Comparator;

import api.ApiClient;

public final class FileTimeComparator implements Comparator<FileBean> {
    @Override
    public int compare(FileBean o1, FileBean o2) {
        // The arguments are passed as (o2, o1), which reverses the order Long.compare gives.
        return Long.compare(o2.getTime(), o1.getTime());
    }
}
