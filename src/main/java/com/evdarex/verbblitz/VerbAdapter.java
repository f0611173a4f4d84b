package com.evdarex.verbblitz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists verbs with their meaning and infinitive in a swappable order, and marks learnt verbs.
 */
public class VerbAdapter extends ArrayAdapter<Verb> { // ArrayAdapter

    /**
     * Chooses whether the English meaning or the infinitive is the heading. A change shows on rows
     * drawn after it.
     */
    public Boolean headerIsEnglish = true;

    public VerbAdapter(Context context, ArrayList<Verb> aVerbs) {
        // Resource 0 is enough because getView inflates item_verb itself.
        super(context, 0, aVerbs);
    } // constructor


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Verb verb = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_verb, parent, false);
        }

        // Lookup view for data population
        TextView verbHeading = (TextView)convertView.findViewById(R.id.verbHeading);
        TextView verbSubHeading = (TextView)convertView.findViewById(R.id.verbSubHeading);

        // Populate the data into the template view using the data object

        // Blend the main infinitive and (if applicable) the 'extra' meaning

        String UIHeader;
        String UISecondHeader;
        String primaryMeaning = verb.getEnglishInfinitive();
        // The extra meaning is appended only when present: "x" and "y" give "x, y".
        if (verb.englishInfinitiveExtra != null && !verb.englishInfinitiveExtra.isEmpty()) {
            primaryMeaning += (", "+verb.englishInfinitiveExtra);
        }
        if (headerIsEnglish) {
            UIHeader = primaryMeaning;
            UISecondHeader = verb.getInfinitive();
        }
        else {
            UIHeader = verb.getInfinitive();
            UISecondHeader = primaryMeaning;
        }
        verbHeading.setText(UIHeader);
        verbSubHeading.setText(UISecondHeader);

        ImageView imageViewIsLearnt = (ImageView) convertView.findViewById(R.id.imageViewVerbIsLearnt);
        // Set in both branches because a recycled row keeps the previous verb's visibility.
        // INVISIBLE keeps the icon's space, so rows keep the same layout.
        if (verb.isLearnt) {
            imageViewIsLearnt.setVisibility(View.VISIBLE);
        }
        else {
            imageViewIsLearnt.setVisibility(View.INVISIBLE);
        }

        return convertView;

    } //getView()

} // VerbAdapter
