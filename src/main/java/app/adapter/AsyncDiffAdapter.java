/*
 * Keeps an adapter's data in step with submitted lists by computing DiffUtil results on a
 * background executor and applying them on the main thread. submitList queues lists, and only the
 * head of the queue is diffed at any time. When its result is dispatched, the queue collapses to
 * its newest entry, so lists submitted in between are skipped. currentList, which getItem and
 * getItemCount read, changes only in dispatchDiffResult, together with the change notifications.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.util.CrashReporter;
import com.az.launchernoki.AppExecutors;

/**
 * 异步的 RecyclerView.Adapter
 */
public abstract class AsyncDiffAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    private List<T> currentList;
    /**
     * Holds the list being diffed at the head and any lists submitted while that diff runs.
     */
    private final ArrayDeque<List<T>> pendingLists;
    private final AppExecutors executor;

    private void scheduleDiff(List<T> newList) {
        try {
            executor.getBackgroundExecutor().execute(() -> computeDiff(newList));
        } catch (RejectedExecutionException exception) {
            // 线程池拒绝任务时忽略
        }
    }

    private void dispatchDiffResult(List newList, DiffUtil.DiffResult diffResult) {
        currentList = newList;
        diffResult.dispatchUpdatesTo(this);
        // Runs after currentList is replaced, so the next diff starts from the list just shown.
        submitNext();
    }

    private void computeDiff(List list) {
        List<T> newList = prepareList(list);
        // Move detection is off, so an item that changed place is reported as a removal plus an
        // insertion.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(currentList, newList), false);
        executor.getMainThreadExecutor().execute(() -> dispatchDiffResult(newList, diffResult));
    }

    private List<T> prepareList(List<T> originalList) {
        return originalList;
    }

    /**
     * 按引用和 hashCode 比较新旧列表中的条目
     */
    private class DiffCallback extends DiffUtil.Callback {
        private final List<T> oldList;
        private final List<T> newList;

        DiffCallback(List<T> oldList, List<T> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            try {
                T t1 = oldList.get(oldItemPosition);
                T t2 = newList.get(newItemPosition);
                // Items match when they are the same reference, both null, or have equal hashCode.
                // A null and a non-null item never match, and that check short-circuits before
                // hashCode is called.
                return (t1 == t2) ||
                        ((t1 == null) == (t2 == null) &&
                                (t1.hashCode() == t2.hashCode()));
            } catch (IndexOutOfBoundsException outOfBoundsException) {
                CrashReporter.getInstance().logMessage("areContentsTheSame" + outOfBoundsException.getMessage());
                // A position past either list is logged and treated as a match.
                return true;
            }
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            try {
                T t1 = oldList.get(oldItemPosition);
                T t2 = newList.get(newItemPosition);
                return (t1 == t2) ||
                        ((t1 == null) == (t2 == null) &&
                                (t1.hashCode() == t2.hashCode()));
            } catch (IndexOutOfBoundsException outOfBoundsException) {
                CrashReporter.getInstance().logMessage("areItemsTheSame" + outOfBoundsException.getMessage());
                return true;
            }
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty.
            return newList == null ? 0 : newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }
    }

    T getItem(int position) {
        if (position < 0) {
            return null;
        }
        // Positions past the end return null instead of throwing.
        return position < currentList.size() ? currentList.get(position) : null;
    }

    /**
     * 对外可见的函数
     */
    public AsyncDiffAdapter() {
        pendingLists = new ArrayDeque<>();
        executor = new AppExecutors();
        currentList = new ArrayList<>();
    }

    public List<T> getCurrentList() {
        // Gives the newest submitted list even before its diff is applied, so it can differ from
        // what getItem and getItemCount read.
        return pendingLists.isEmpty() ? currentList : pendingLists.peekLast();
    }

    public void submitList(List<T> pendingList) {
        if (pendingList == null) {
            return;
        }
        pendingLists.add(pendingList);
        // Only a list that finds the queue empty starts a diff; the others wait for submitNext.
        if (pendingLists.size() == 1) {
            scheduleDiff(pendingList);
        }
    }

    private void submitNext() {
        // Drops the list just applied, then keeps only the newest one waiting: the queue [A, B, C]
        // with A applied becomes [B, C], then [C], and C is diffed against A.
        pendingLists.remove();
        if (pendingLists.isEmpty()) {
            return;
        }
        List<T> latest = pendingLists.peekLast();
        pendingLists.clear();
        pendingLists.add(latest);
        scheduleDiff(latest);
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }
}
