/*
 * Lays out a quiz as one row per question, each row holding the question text above a nested
 * vertical list of its options. Every bind builds a new OptionsModel and AdapterOptions from the
 * question's stored option, colour and clickable lists, and registers this adapter as their
 * listener. Grading results from the nested lists arrive in onOptionClick and are passed unchanged
 * to the IUserAnswerListener given by the host.
 */
package com.landelio.hindiobjective.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.hindiobjective.R;
import com.landelio.hindiobjective.model.OptionsModel;
import com.landelio.hindiobjective.model.QuestionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterQuiz extends RecyclerView.Adapter<AdapterQuiz.QuizViewHolder> implements AdapterOptions.onOptionListener {

    private String TAG = AdapterQuiz.class.getSimpleName();
    private List<QuestionModel> modelList;
    private Context mContext;
    private IUserAnswerListener iUserAnswerListener;

    public AdapterQuiz(List<QuestionModel> modelList, Context mContext, IUserAnswerListener iUserAnswerListener) {
        this.modelList = modelList;
        this.mContext = mContext;
        this.iUserAnswerListener = iUserAnswerListener;
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_quiz, parent, false);
        return new QuizViewHolder(view, iUserAnswerListener);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {

        bindViews(holder, position);
    }

    private void bindViews(QuizViewHolder holder, int position) {

        String question = modelList.get(position).getQuestion();
        // Drops the first six characters of the stored question before display; a question shorter
        // than six characters makes substring throw.
        question = question.substring(6);
        holder.mQuestionView.setText(question);

        // Only a copy is shuffled; the displayed option order is unchanged
        List<String> optionsList = new ArrayList<>(modelList.get(position).getmOptionList());
        Collections.shuffle(optionsList);

        // Rebuilt on every bind, so a recycled row shows what the question's four stored lists
        // hold rather than what the previous nested adapter on this holder showed.
        OptionsModel optionsModel = new OptionsModel(modelList.get(position).getmOptionList(),
                modelList.get(position).getmBgColorList(), modelList.get(position).getmTextColorList(),
                modelList.get(position).getmClickableList());

        // Passing this adapter as the listener routes each nested tap through onOptionClick to the
        // host.
        AdapterOptions adapterOptions = new AdapterOptions(optionsModel, mContext, modelList.get(position).getAnswer(),AdapterQuiz.this);
        holder.mRecylerview.setAdapter(adapterOptions);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class QuizViewHolder extends RecyclerView.ViewHolder {

        TextView mQuestionView;
        RecyclerView mRecylerview;
        IUserAnswerListener iUserAnswerListener;

        QuizViewHolder(@NonNull View itemView, IUserAnswerListener iUserAnswerListener) {
            super(itemView);

            this.iUserAnswerListener = iUserAnswerListener;
            this.mQuestionView = itemView.findViewById(R.id.questionTextView);
            mRecylerview = itemView.findViewById(R.id.optionRecyclerView);
            // Tells the nested list its own size does not depend on adapter contents; the
            // LinearLayoutManager stacks the options vertically.
            mRecylerview.setHasFixedSize(true);
            mRecylerview.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onOptionClick(String status) {
        // Forwards only the RIGHT or WRONG status; which question it came from is not passed
        // along.
        iUserAnswerListener.onUserAnswerUpdatation(status);
    }

    public interface IUserAnswerListener {
        void onUserAnswerUpdatation(String answer);
    }
}
