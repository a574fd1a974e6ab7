/*
 * Binds each IntroModel to one intro page. The title is parsed as HTML so resource strings can
 * carry markup, and the image is set from a drawable resource id. The list passed to the
 * constructor is stored, and its size is the page count that IntroActivity also uses for the dots
 * and the button label.
 */
package app.checkmd.provider.common.intro;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.databinding.ItemIntroScreenBinding;

import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.IntroViewHolder>{

        List<IntroModel> introList;

        public IntroAdapter(List<IntroModel> introList) {
                this.introList = introList;
        }

        @NonNull
        @Override
        public IntroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // The view is inflated with attachToParent false because RecyclerView adds the
                // item view itself.
                return new IntroViewHolder(ItemIntroScreenBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull IntroViewHolder holder, int position) {

                // position indexes introList directly, so it ranges from 0 to size - 1.
                holder.screenBinding.tvIntroTitle.setText(Html.fromHtml(introList.get(position).title));
                holder.screenBinding.ivImage.setImageResource(introList.get(position).image);
        }

        @Override
        public int getItemCount() {
                return introList.size();
        }

        static class IntroViewHolder extends RecyclerView.ViewHolder{

                ItemIntroScreenBinding screenBinding;

                public IntroViewHolder(@NonNull ItemIntroScreenBinding screenBinding) {
                        super(screenBinding.getRoot());
                        this.screenBinding = screenBinding;
                }
        }
}
