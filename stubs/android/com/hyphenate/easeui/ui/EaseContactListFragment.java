/*
 * Stand-in for the EaseUI chat kit's contact list: it lists the contacts it is given (chat user
 * id -> EaseUser) by nick and reports a tap to its listener. The given users also become known
 * to EaseUserUtils, so their nicks show in chats.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renrofen.administrator.xiangrongbao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Sorts ids by the plain String order of their nicks and shows a bare list, with no search box,
 * letter sidebar or letter headers, unlike EaseUI, whose contact list groups contacts by initial
 * letter and can be filtered by typing.
 */
public class EaseContactListFragment extends Fragment {

    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    private EaseContactListItemClickListener listItemClickListener;
    private final List<String> ids = new ArrayList<>();
    private BaseAdapter adapter;

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        EaseUserUtils.putUsers(contactsMap);
        ids.clear();
        ids.addAll(contactsMap.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return EaseUserUtils.getUserNick(a).compareTo(EaseUserUtils.getUserNick(b));
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return ids.size();
            }

            @Override
            public String getItem(int position) {
                return ids.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_contact, parent, false);
                }
                String id = getItem(position);
                EaseUserUtils.setUserAvatar(parent.getContext(), id, (ImageView) convertView.findViewById(R.id.ease_contact_avatar));
                EaseUserUtils.setUserNick(id, (TextView) convertView.findViewById(R.id.ease_contact_name));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(EaseUserUtils.getUserInfo(ids.get(position)));
                }
            }
        });
        return listView;
    }
}
