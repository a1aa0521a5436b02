/*
 * Shows a strip of numbered question markers, each coloured by whether that question is
 * unanswered, right or wrong, with an indicator view visible under the one selected marker.
 * SelectedPosition is the single selection state: a marker tap or a call to updateSelectionView
 * changes it and redraws every row. The host reports each graded answer through
 * updateQuestionNumberUI and learns of marker taps through onAdapterQuizClick.
 */
package com.landelio.hindiobjective.adapters;

import static com.landelio.hindiobjective.appconstant.AppConstants.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.hindiobjective.R;
import com.landelio.hindiobjective.model.QuizNumberModel;

import java.util.List;

public class AdapterQuizNumber extends RecyclerView.Adapter<AdapterQuizNumber.NumberViewHolder> {

    private String TAG = AdapterQuizNumber.class.getSimpleName();

    private List<QuizNumberModel> modelList;
    private Context mContext;

    /**
     * Starts at 0, so the first marker is selected before any tap.
     */
    private int SelectedPosition = 0;
    private onAdapterQuizListener onAdapterQuizListener;

    public AdapterQuizNumber(List<QuizNumberModel> modelList, Context mContext, AdapterQuizNumber.onAdapterQuizListener onAdapterQuizListener) {
        this.modelList = modelList;
        this.mContext = mContext;
        this.onAdapterQuizListener = onAdapterQuizListener;
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_quiz_no, parent, false);
        return new NumberViewHolder(view, onAdapterQuizListener);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {

        String ansStatus = modelList.get(position).getQuestionStatus();

        // Quiz numbers are zero-based, so number 0 is shown as "1"; the int addition runs before
        // the concatenation with the empty string.
        holder.mCounterView.setText(modelList.get(position).getQuizNumber() + 1 + "");
        holder.view.setVisibility(SelectedPosition == position ? View.VISIBLE : View.GONE);
        // NOT_ATTEMPTED picks the plain background and RIGHT the right one; any other status,
        // WRONG included, gets the wrong background.
        holder.mCounterView.setBackgroundResource(ansStatus.equals(NOT_ATTEMPTED) ? R.drawable.round_textview_bg :
                ansStatus.equals(RIGHT) ? R.drawable.round_textview_right : R.drawable.round_textview_wrong);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class NumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mCounterView;
        View view;
        onAdapterQuizListener onAdapterQuizListener;

        NumberViewHolder(@NonNull View itemView, AdapterQuizNumber.onAdapterQuizListener onAdapterQuizListener) {
            super(itemView);

            this.mCounterView = itemView.findViewById(R.id.qCounterView);
            this.view = itemView.findViewById(R.id.selectedQuesView);
            this.onAdapterQuizListener = onAdapterQuizListener;
            mCounterView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The full refresh is needed because the indicator must be hidden on the previously
            // selected row as well as shown on this one.
            SelectedPosition = getAdapterPosition();
            notifyDataSetChanged();
            onAdapterQuizListener.onAdapterQuizClick(SelectedPosition);
        }
    }

    public void updateSelectionView(int position) {
        this.SelectedPosition = position;
        notifyDataSetChanged();
    }

    public void updateQuestionNumberUI(int position, String status) {
        // Replaces the entry instead of mutating it and uses the position as the quiz number, so
        // the list index and the shown number stay in step.
        modelList.set(position, new QuizNumberModel(position, status));
        notifyItemChanged(position);
        notifyDataSetChanged();
    }


    public interface onAdapterQuizListener {
        void onAdapterQuizClick(int recyclerPosition);
    }
}
