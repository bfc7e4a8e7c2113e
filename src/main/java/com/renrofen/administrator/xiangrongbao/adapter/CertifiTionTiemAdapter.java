/*
 * Shows a list of fields as radio buttons, of which the user may check at most three. array maps
 * each position to its checked state and count holds how many are checked; the click listener
 * keeps both in step, and getView redraws each button from array. getCheckItemStr and
 * getCheckItemId walk array in list order to give the checked names and ids.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.FieldList;

import java.util.ArrayList;
import java.util.List;

/**
 * 录入领域的adapter
 */

public class CertifiTionTiemAdapter extends BaseAdapter {
    private List<FieldList.FiledListBean> datas;
    private Context context;

    /**
     * Every position present at construction is seeded with false, so array.get returns a Boolean
     * to unbox; a position added to datas later has no entry, and get returns null for it.
     */
    private SparseArray<Boolean> array = new SparseArray<>();
    private int count = 0;

    private LayoutInflater inflater;

    /**
     * datas must not be null, since its size is read here.
     */
    public CertifiTionTiemAdapter(Context context, List<FieldList.FiledListBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < datas.size(); i++) {
            array.put(i, false);
        }
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override


    public Object getItem(int position) {
       return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_certifition, parent, false);
        }
        // getViewHolder binds the holder on first use and stores it in the tag, so binding runs
        // once per inflated row.
        final ViewHolder viewHolder = ViewHolder.getViewHolder(convertView);
        viewHolder.radioItem.setText(datas.get(position).getFiledName());
        viewHolder.radioItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RadioButton's own click only checks it and cannot uncheck it, so the listener
                // sets the checked state itself in every branch.
                if (array.get(position)) {
                    count--;
                    array.put(position, false);
                    viewHolder.radioItem.setChecked(false);
                } else {
                    // count > 2 means three are already checked: a fourth click is refused, and
                    // the button, which the click has just checked, is unchecked again. With count
                    // 2 the click is accepted and count becomes 3.
                    if (count > 2) {
                        array.put(position, false);
                        viewHolder.radioItem.setChecked(false);
                        Toast.makeText(context, "所选领域不能超过三个", Toast.LENGTH_SHORT).show();
                    } else {
                        count++;
                        array.put(position, true);
                        viewHolder.radioItem.setChecked(true);
                    }
                }
            }
        });
        // The checked state of a recycled view is reset to array.get(position), so the
        // visible check matches the real state.
        viewHolder.radioItem.setChecked(array.get(position));
        return convertView;
    }

    /**
     * Names come out in list position order, not in the order they were clicked.
     */
    public ArrayList<String> getCheckItemStr() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (array.get(i)) {
                list.add(datas.get(i).getFiledName());
            }
        }
        return list;
    }

    public ArrayList<Integer> getCheckItemId() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (array.get(i)) {
                list.add(datas.get(i).getFiledId());
            }
        }
        return list;
    }

    static class ViewHolder {
        @Bind(R.id.radio_item)
        RadioButton radioItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static ViewHolder getViewHolder(View view) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (null == viewHolder) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }
    }
}
