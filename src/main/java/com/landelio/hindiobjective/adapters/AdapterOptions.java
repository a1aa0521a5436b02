/*
 * Shows the answer choices of one question as tappable cards and grades the first tap. Each row's
 * text, background colour, text colour and clickability are read by position from four parallel
 * lists in the OptionsModel, so those lists must stay as long as the option list. A tap recolours
 * the chosen card, and on a wrong pick the correct card too, reports RIGHT or WRONG to the
 * listener, then marks every option unclickable so that later binds disable all cards.
 */
package com.landelio.hindiobjective.adapters;

import static com.landelio.hindiobjective.appconstant.AppConstants.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.hindiobjective.R;
import com.landelio.hindiobjective.model.OptionsModel;

public class AdapterOptions extends RecyclerView.Adapter<AdapterOptions.OptionViewHolder> {

    private String TAG = AdapterOptions.class.getSimpleName();

    private OptionsModel optionsModel;
    private Context mContext;
    /**
     * Compared with option text using equals, so it must match one option exactly, including case
     * and spacing.
     */
    private String answer;
    private onOptionListener onOptionListener;

    AdapterOptions(OptionsModel optionsModel, Context mContext, String answer, AdapterOptions.onOptionListener onOptionListener) {
        this.optionsModel = optionsModel;
        this.mContext = mContext;
        this.answer = answer;
        this.onOptionListener = onOptionListener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_name, parent, false);
        return new OptionViewHolder(view, onOptionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {

        // All four lists are indexed by the same position, so a colour or clickable list shorter
        // than the option list fails here.
        String optionName = optionsModel.getOptionList().get(position);
        int bgColor = optionsModel.getBgColorList().get(position);
        int textColor = optionsModel.getmTextColorList().get(position);
        boolean onClickAble = optionsModel.getClickableList().get(position);

        holder.mOptionView.setText(optionName);
        holder.mOptionView.setTextColor(textColor);
        holder.mCardView.setCardBackgroundColor(bgColor);
        // After any answer every entry is false, so each card stops taking taps until the lists
        // are reset.
        holder.mCardView.setClickable(onClickAble);
        holder.mCardView.setEnabled(onClickAble);
    }

    @Override
    public int getItemCount() {
        return optionsModel.getOptionList().size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView mCardView;
        TextView mOptionView;
        AdapterOptions.onOptionListener onOptionListener;

        OptionViewHolder(@NonNull View itemView, AdapterOptions.onOptionListener onOptionListener) {
            super(itemView);
            this.mCardView = itemView.findViewById(R.id.topicCardView);
            this.mOptionView = itemView.findViewById(R.id.topicNameView);
            this.onOptionListener = onOptionListener;

            mCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            String opName = optionsModel.getOptionList().get(getAdapterPosition());
            // Looked up before grading because a wrong pick must also recolour the correct card;
            // if the answer matches no option, indexOf gives -1 and the set calls below throw.
            int myAnswerPosition = optionsModel.getOptionList().indexOf(answer);

            if (opName.equals(answer)) {
                optionsModel.getBgColorList().set(getAdapterPosition(), mContext.getResources().getColor(R.color.green_haze));
                optionsModel.getmTextColorList().set(getAdapterPosition(), mContext.getResources().getColor(R.color.colorWhite));
                onOptionListener.onOptionClick(RIGHT);
                notifyItemChanged(getAdapterPosition());
                notifyDataSetChanged();

            } else {
                // For options A, B and C with answer C, tapping A paints A red and C green, both
                // with white text.
                optionsModel.getBgColorList().set(getAdapterPosition(), mContext.getResources().getColor(R.color.guardsman_red));
                optionsModel.getmTextColorList().set(getAdapterPosition(), mContext.getResources().getColor(R.color.colorWhite));
                onOptionListener.onOptionClick(WRONG);
                notifyItemChanged(getAdapterPosition());

                optionsModel.getBgColorList().set(myAnswerPosition, mContext.getResources().getColor(R.color.green_haze));
                optionsModel.getmTextColorList().set(myAnswerPosition, mContext.getResources().getColor(R.color.colorWhite));
                notifyItemChanged(myAnswerPosition);
            }

            // Locks the question after one answer, right or wrong; the full refresh that follows
            // rebinds every card as disabled.
            for (int i = 0; i < optionsModel.getClickableList().size(); i++) {
                optionsModel.getClickableList().set(i, false);
            }
            notifyDataSetChanged();

        }
    }

    /**
     * Receives the RIGHT or WRONG constant once for each tap on an enabled card.
     */
    public interface onOptionListener {
        void onOptionClick(String status);
    }
}
