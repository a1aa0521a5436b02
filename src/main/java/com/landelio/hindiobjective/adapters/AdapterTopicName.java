/*
 * Lists topic names from a string array as tappable rows and reports the tapped row's position to
 * an onTopicListener, leaving the host to map it back to a topic.
 */
package com.landelio.hindiobjective.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.hindiobjective.R;

public class AdapterTopicName extends RecyclerView.Adapter<AdapterTopicName.TopicViewHolder> {

    private Context mContext;
    private String[] topicArr;
    private onTopicListener listener;

    public AdapterTopicName(String[] topicArr, Context mContext, onTopicListener listener) {
        this.topicArr = topicArr;
        this.mContext = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_name, parent, false);
        return new TopicViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {

        holder.mTextView.setText(topicArr[position]);
    }

    @Override
    public int getItemCount() {
        // Equals topicArr.length for every array, an empty one included; a null array throws here.
        return topicArr.length > 0 ? topicArr.length : 0;
    }

    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTextView;
        private onTopicListener mOnTopicListener;

        TopicViewHolder(@NonNull View itemView,onTopicListener onTopicListener) {
            super(itemView);

            mTextView = itemView.findViewById(R.id.topicNameView);
            this.mOnTopicListener = onTopicListener;

            mTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row was removed before
            // layout finished, and that value is passed on unchanged.
            mOnTopicListener.onTopicClick(getAdapterPosition());
        }
    }

    public interface onTopicListener{
        void onTopicClick(int position);
    }
}
