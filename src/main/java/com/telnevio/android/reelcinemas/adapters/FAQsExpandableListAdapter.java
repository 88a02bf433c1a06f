/*
 * Backs an expandable list of FAQ entries in which each question is a group header and its answer
 * is the only child row beneath it. Both view methods look up the FAQ at the group position in the
 * list given to the constructor, reuse a recycled row when one is passed in, and apply the font
 * loaded once at construction. Answers are parsed as HTML and justified on newer platforms. The
 * question header is brand blue while its group is expanded and black while it is collapsed.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.FAQ;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;

public class FAQsExpandableListAdapter extends BaseExpandableListAdapter{

    private Context context;
    private ArrayList<FAQ> faqsListDetails;
    /**
     * Loaded once in the constructor and shared by question and answer rows, so the font lookup is
     * not repeated for each bind.
     */
    Typeface typeface;

    public FAQsExpandableListAdapter(Context context, ArrayList<FAQ> faqsListDetails) {
        this.context = context;
        this.faqsListDetails = faqsListDetails;
        typeface= UIStyleUtils.getFontType(context);

    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Returns the answer of the group whatever expandedListPosition is, because every group
        // has exactly one child.
        return this.faqsListDetails.get(listPosition).getAnswer();
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // With one child per group this is always 0, so ids are unique only within a group.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView = convertView;
        try {

            // Inflation happens only when no recycled row is offered; a reused row keeps its old
            // view tree, and the text below overwrites its old answer.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the layout root's XML layout params are not
                // applied.
                rowView = inflater.inflate(R.layout.layout_faq_answers, null);
            }

            final FAQ faqs= faqsListDetails.get(listPosition);


            rowView.setPadding(0,20,0,0);
            TextView txtText= rowView.findViewById(R.id.txt_faq_answers);

            // On API 24 (N) and later the flag form of fromHtml is used; older platforms only have
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtText.setText(Html.fromHtml(faqs.getAnswer(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtText.setText(Html.fromHtml(faqs.getAnswer()));
            }

            // Inter-word justification exists only from API 26 (O), so older devices keep the
            // default alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                txtText.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
            }

            txtText.setTypeface(typeface);

            return rowView;
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;
    }

    @Override
    public int getChildrenCount(int listPosition) {

        // Each question has exactly one answer row
        return 1;
    }

    @Override
    public Object getGroup(int listPosition) {
        return faqsListDetails.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.faqsListDetails.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        FAQ faqs= (FAQ) getGroup(listPosition);
        if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.layout_faq_questions, null);
            }
        TextView txtText= convertView.findViewById(R.id.txt_faq_questions);
        txtText.setTypeface(null,Typeface.BOLD);
        txtText.setText(faqs.getQuestion());
        // This second call replaces the default bold face set above with the custom font in bold.
        txtText.setTypeface(typeface, Typeface.BOLD);

        // A bottom padding of 30 against the answer row's top padding of 20 spaces a question from
        // the answer that follows it.
        convertView.setPadding(0,20,0,30);
        // The colour is chosen from isExpanded on every bind, so a recycled header never keeps the
        // colour of another group's state.
        if (isExpanded) {
                    txtText.setTextColor(context.getResources().getColor(R.color.brand_blue));
                } else {
            txtText.setTextColor(context.getResources().getColor(R.color.label_black));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Answer rows report themselves selectable, so child clicks reach the list's listeners.
        return true;
    }


}
