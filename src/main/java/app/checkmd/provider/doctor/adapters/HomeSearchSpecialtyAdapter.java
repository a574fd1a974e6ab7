/*
 * Backs an autocomplete dropdown of message templates and suggests the templates whose message
 * starts with the typed text, ignoring case. tempItems is a snapshot of the starting list taken at
 * construction, and it is the only list searched. items is the list given to the ArrayAdapter
 * superclass; publishResults clears and refills it through clear() and add(), and getCount and
 * getItem read it. Because that list is the caller's own, filtering also changes the caller's
 * contents. When a suggestion is picked, the field is filled with its message text.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.checkmd.provider.R;
import app.checkmd.provider.doctor.models.MessageTemplateResp;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchSpecialtyAdapter extends ArrayAdapter<MessageTemplateResp.MessageDetails> {

    /**
     * items is the displayed list that filtering rewrites, tempItems is the full unfiltered set,
     * and suggestions is a scratch buffer for the current match.
     */
    private final List<MessageTemplateResp.MessageDetails> items,tempItems,suggestions;
    private final Context context;
    private final int resourceId;

    public HomeSearchSpecialtyAdapter(Context context, int resourceId, ArrayList<MessageTemplateResp.MessageDetails> items) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
        this.resourceId = resourceId;
        // This copy is needed because items is emptied by clear() on each filter. Without it, the
        // next search would start from the reduced list instead of the full set.
        tempItems = new ArrayList<MessageTemplateResp.MessageDetails>(items);
        suggestions = new ArrayList<MessageTemplateResp.MessageDetails>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // The cast requires the adapter to be built with an Activity context. A recycled
                // convertView skips inflation.
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                convertView = inflater.inflate(resourceId, parent, false);
            }
            MessageTemplateResp.MessageDetails messageDetails = getItem(position);
            // The row layout given as resourceId must contain tvMultiSelectItem. An exception in
            // this block is printed rather than thrown.
            TextView nameLabel = (TextView)convertView.findViewById(R.id.tvMultiSelectItem);
            nameLabel.setText(messageDetails.message);
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public MessageTemplateResp.MessageDetails getItem(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        return messageFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    private final Filter messageFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((MessageTemplateResp.MessageDetails) resultValue).message;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // One suggestions list is reused and cleared on every call, and the results hold
                // a copy of that list.
                suggestions.clear();
                for (MessageTemplateResp.MessageDetails messageDetails : tempItems) {
                    // Both sides are lower-cased before a prefix test. For example, the typed text
                    // "ple" matches "Please call" and "pleased" but not "Call please".
                    if (messageDetails.message.toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(messageDetails);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = new ArrayList<MessageTemplateResp.MessageDetails>(suggestions);
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint returns an empty FilterResults with count 0, and
                // publishResults then empties the displayed list.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<MessageTemplateResp.MessageDetails> filterList = (ArrayList<MessageTemplateResp.MessageDetails>) results.values;
            // With zero matches the displayed list is cleared, so the dropdown shows nothing
            // rather than the old entries.
            if (results != null && results.count > 0) {
                clear();
                for (MessageTemplateResp.MessageDetails messageDetails : filterList) {
                    add(messageDetails);
                }
                notifyDataSetChanged();
            }else{
                clear();
                notifyDataSetChanged();
            }
        }
    };
}
