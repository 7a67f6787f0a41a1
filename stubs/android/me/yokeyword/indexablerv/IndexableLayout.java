// Stand-in for the indexed list library (me.yokeyword.indexablerv): a RecyclerView of entities sorted by
// the pinyin of getFieldIndexBy(), each initial ("#" for non letters, last) headed by a title row.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the adapter's entities in an inner RecyclerView. setAdapter or setCompareMode posts a
 * rebuild that turns each entity's index field into upper-case pinyin and stores it back on the
 * entity. The rebuild then groups entities under their first letter, with "#" last, and puts a
 * title row before each group. Title and content rows are created and bound through the
 * IndexableAdapter's hooks, and a click on a content row reports both the entity's position in the
 * adapter's list and its row position.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private final RecyclerView mRecyclerView;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private IndexableAdapter mAdapter;
    private int mCompareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecyclerView.setAdapter(mRowAdapter);
        refresh();
    }

    /** This stand-in has no side index bar, so there is no overlay to colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
    }

    /** 1 sorts by the whole pinyin within each initial; otherwise the given order is kept there. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    /** Like the library, which sorts on a worker thread, rebuilds the rows after the caller's code has run. */
    void refresh() {
        removeCallbacks(mSort);
        post(mSort);
    }

    private final Runnable mSort = this::sort;

    private void sort() {
        List<Row> rows = new ArrayList<>();
        List<?> datas = mAdapter == null ? null : mAdapter.getItems();
        if (datas != null) {
            List<Row> items = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                String field = entity.getFieldIndexBy();
                String pinyin = field == null ? "" : Pinyin.toPinyin(field, "").toUpperCase();
                entity.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                items.add(new Row(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#", pinyin, entity, i));
            }
            Collections.sort(items, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    int byTitle = a.title.equals(b.title) ? 0 : a.title.equals("#") ? 1
                            : b.title.equals("#") ? -1 : a.title.compareTo(b.title);
                    return byTitle != 0 || mCompareMode != 1 ? byTitle : a.pinyin.compareTo(b.pinyin);
                }
            });
            for (Row item : items) {
                if (rows.isEmpty() || !rows.get(rows.size() - 1).title.equals(item.title)) {
                    rows.add(new Row(item.title, null, null, -1));
                }
                rows.add(item);
            }
        }
        mRowAdapter.rows = rows;
        mRowAdapter.notifyDataSetChanged();
    }

    private static class Row {
        final String title;
        final String pinyin;
        final IndexableEntity entity;
        final int originalPosition;

        Row(String title, String pinyin, IndexableEntity entity, int originalPosition) {
            this.title = title;
            this.pinyin = pinyin;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mAdapter.mContentClickListener != null && pos != RecyclerView.NO_POSITION) {
                        Row row = rows.get(pos);
                        mAdapter.mContentClickListener.onItemClick(v, row.originalPosition, pos, row.entity);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.entity == null) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.entity);
            }
        }
    }
}
