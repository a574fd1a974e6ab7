/*
 * Shows a searchable list of MultiSelectModel items in a RecyclerView, where tapping a row toggles
 * its checked flag and restyles it. Three list fields start as the same list. The first is the
 * displayed one, which the Filter replaces with a filtered list. The other two are full lists:
 * filtering reads one and the selection getters scan the other. Filtered lists hold the same item
 * objects, so a toggle made while filtered is seen by getSelected and getStringSelected. The
 * lowercased search text is kept in filterPattern so binding can highlight matches in names.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.model.register.MultiSelectModel;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemMultiSelectBinding;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionAdapter
        extends RecyclerView.Adapter<MultiSelectionAdapter.ViewHolder> implements Filterable {

    private final Context context;
    /**
     * Rows currently shown. It points at the full list until a filter publishes a smaller one, and
     * getItemCount and onBindViewHolder index into it.
     */
    private ArrayList<MultiSelectModel> multiSelectArrayList;
    /**
     * Source list for filtering. publishResults leaves it unchanged, so an empty query brings
     * every item back.
     */
    private ArrayList<MultiSelectModel> multiSelectModelArrayListFull;
    /**
     * Source list for getSelected and getStringSelected, so selections still count while a filter
     * hides them.
     */
    private ArrayList<MultiSelectModel> septmultiSelectModelArrayListFull;
    /**
     * Lowercased, trimmed search text, or empty when no search is active; onBindViewHolder
     * highlights it inside names.
     */
    String filterPattern = "";

    public MultiSelectionAdapter(Context context, ArrayList<MultiSelectModel> multiSelectModelArrayList) {
        this.context = context;
        this.multiSelectArrayList = multiSelectModelArrayList;
        // All three fields hold the same list reference, not copies.
        multiSelectModelArrayListFull = multiSelectModelArrayList;
        septmultiSelectModelArrayListFull = multiSelectModelArrayList;
    }

    /**
     * Replaces the displayed list and the full list that filtering and getSelected read.
     */
    public void setMultiSelectModels(ArrayList<MultiSelectModel> multiSelectModelArrayList) {
        this.multiSelectArrayList = new ArrayList<>();
        this.multiSelectArrayList = multiSelectModelArrayList;
        multiSelectModelArrayListFull = multiSelectModelArrayList;
        septmultiSelectModelArrayListFull = multiSelectModelArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMultiSelectBinding view = ItemMultiSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Checked rows get the primary text colour, a light primary background and a visible tick.
        // Unchecked rows reset all three, because recycled holders may still carry the checked
        // styling.
        if (multiSelectArrayList.get(position).isChecked()) {
            holder.selectBinding.tvMultiSelectItem.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.selectBinding.llMultiSelect.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryLight));
            holder.selectBinding.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.selectBinding.tvMultiSelectItem.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.selectBinding.llMultiSelect.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.selectBinding.ivChecked.setVisibility(View.GONE);
        }

        holder.selectBinding.tvMultiSelectItem.setText(AppUtils.EmojiDecode(multiSelectArrayList.get(position).getName()));

        // While a search is active, the emoji-decoded name is passed with filterPattern to
        // AppUtils.highlightText, for example pattern "fev" against the name "Fever".
        if (!filterPattern.equals("")) {
            holder.selectBinding.tvMultiSelectItem.setText(AppUtils.highlightText(filterPattern, AppUtils.EmojiDecode(holder.selectBinding.tvMultiSelectItem.getText().toString()), context));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the flag on the shared model object and applies the same styling as
                // binding, without notifying the adapter.
                multiSelectArrayList.get(position).setChecked(!multiSelectArrayList.get(position).isChecked());
                holder.selectBinding.ivChecked.setVisibility(multiSelectArrayList.get(position).isChecked() ? View.VISIBLE : View.GONE);
                if (multiSelectArrayList.get(position).isChecked()) {
                    holder.selectBinding.tvMultiSelectItem.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.selectBinding.llMultiSelect.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryLight));
                    holder.selectBinding.ivChecked.setVisibility(View.VISIBLE);
                } else {
                    holder.selectBinding.tvMultiSelectItem.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.selectBinding.llMultiSelect.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.selectBinding.ivChecked.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return multiSelectArrayList.size();
    }


    /**
     * Keeps the inflated row binding so that binding reads the views without looking them up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemMultiSelectBinding selectBinding;

        ViewHolder(ItemMultiSelectBinding itemBinding) {
            super(itemBinding.getRoot());
            this.selectBinding = itemBinding;
        }
    }

    /**
     * Returns the displayed list, which holds only the matching items while a filter is applied.
     */
    public ArrayList<MultiSelectModel> getAll() {
        return multiSelectArrayList;
    }

    /**
     * Collects checked items from the full list in its order, so items hidden by the current
     * filter are still included.
     */
    public ArrayList<MultiSelectModel> getSelected() {
        ArrayList<MultiSelectModel> selectedSymptoms = new ArrayList<>();
        for (int i = 0; i < septmultiSelectModelArrayListFull.size(); i++) {
            if (septmultiSelectModelArrayListFull.get(i).isChecked())
                selectedSymptoms.add(septmultiSelectModelArrayListFull.get(i));
        }

        return selectedSymptoms;
    }

    /**
     * Same scan as getSelected, but it yields each checked item's name instead of the item.
     */
    public ArrayList<String> getStringSelected() {
        ArrayList<String> selectedSymptoms = new ArrayList<>();
        for (int i = 0; i < septmultiSelectModelArrayListFull.size(); i++) {
            if (septmultiSelectModelArrayListFull.get(i).isChecked())
                selectedSymptoms.add(septmultiSelectModelArrayListFull.get(i).getName());
        }

        return selectedSymptoms;
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private final Filter exampleFilter = new Filter() {
        // Runs on the Filter's worker thread and builds a new list on each call, leaving the full
        // list untouched.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<MultiSelectModel> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                // no search text: drop the old highlight and show everything
                filterPattern = "";
                filteredList.addAll(multiSelectModelArrayListFull);
            } else {

                if (constraint == "") {
                    filteredList.addAll(multiSelectModelArrayListFull);
                }
                else {
                    // Matching is a case-insensitive substring test: " Fev " becomes "fev", which
                    // keeps "Fever" but drops "Cough".
                    filterPattern = constraint.toString().toLowerCase().trim();
                    for (MultiSelectModel item : multiSelectModelArrayListFull) {
                        if (item.getName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. It points the displayed list at the new filtered list and
            // redraws every row so that highlights update.
            multiSelectArrayList = (ArrayList<MultiSelectModel>) results.values;
            notifyDataSetChanged();

        }
    };
}
