/*
 * Builds Verb objects by walking an XML resource event by event, carrying the current verb, the
 * current tense, a six-slot forms array and the last text seen as state from one event to the
 * next. A verb start tag creates a blank Verb numbered in document order, and tense start tags
 * pick the tense and a fresh forms array. Text events hold a body until the matching end tag
 * copies it into a field or a form slot. The verb's own end tag sets its key from the infinitive
 * and appends it to the public verbs list, which callers read after parse returns.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.ArrayList;

public class ParseVerbs
{
    private XmlResourceParser xrp;

    public ArrayList<Verb> verbs;

    private enum Tense { PRESENT, PRETERITE, IMPERFECT, FUTURE, PLUPERFECT, CONDITIONAL,
        SUBJ_PRESENT, SUBJ_IMPERFECT, IMPERATIVE, NONE
    }

    /**
     * Only stores the parser; nothing is read until parse is called, and verbs starts empty.
     */
    public ParseVerbs(XmlResourceParser xrp) {
        this.xrp = xrp;
        verbs = new ArrayList<Verb>();
    }

    public void parse() {

        // A null parser leaves verbs empty rather than failing.
        if (xrp == null) return;

        Verb verb = null;
        Tense tense = Tense.NONE;
        String txt = "";

        // temp
        String[] forms = new String[6];
        // positional tag
        int position = 0;
        // True between a verb's start and end tags; end tags outside a verb are ignored.
        Boolean readVerb = false;

        try {
            Log.d("ParseVerbs", "trying to parse from xrp");
            int eventType = xrp.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                String tagname = xrp.getName();
                switch (eventType) {
                    case XmlResourceParser.START_TAG:

                        if (tagname.equalsIgnoreCase("verb")) {
                            readVerb = true;
                            verb = new Verb();  // create blank
                            // Positions count verbs from 0 in document order, so the third verb
                            // element gets position 2.
                            verb.position = position;  position++;
                        }

                        // Each tense tag starts a new forms array, so an array already passed to a
                        // setter for an earlier tense is not written into by the next tense's
                        // person forms.
                        if (tagname.equalsIgnoreCase("ind_pres")) { tense = Tense.PRESENT; forms = new String[6]; }
                        if (tagname.equalsIgnoreCase("imp")) { tense = Tense.IMPERFECT; forms = new String[6]; }
                        if (tagname.equalsIgnoreCase("pret")) { tense = Tense.PRETERITE; forms = new String[6]; }
                        if (tagname.equalsIgnoreCase("plup")) { tense = Tense.PLUPERFECT; forms = new String[6]; }
                        if (tagname.equalsIgnoreCase("subj")) { tense = Tense.SUBJ_PRESENT; forms = new String[6]; }
                        if (tagname.equalsIgnoreCase("imperative")) { tense = Tense.IMPERATIVE; forms = new String[6]; }

                        // Clearing the text here means an element with no body ends with an empty
                        // string instead of the previous element's text.
                        txt = "";  // reset
                        break;
                    case XmlResourceParser.TEXT:
                        txt = xrp.getText();
                        break;
                    case XmlResourceParser.END_TAG:

                        if (readVerb) {
                            // Read verb description fields

                            String tn = tagname.toLowerCase();  // assume lowercase used for close tags

                            // The key is taken from the infinitive at close time, so the
                            // infinitive element must appear inside the verb; MyApplication builds
                            // each verb's preference file names from this key.
                            if (tn.equalsIgnoreCase("verb")) {

                                // add verb
                                // set key as the infinitive
                                verb.setKey(verb.getInfinitive());
                                verbs.add(verb);
                                readVerb = false;
                            }


                            // Add into Verb object

                            if (tn.equalsIgnoreCase("notes")) { verb.setNotes(txt); }

                            if (tn.equalsIgnoreCase("english_inf")) { verb.setEnglishInfinitive(txt); }

                            // for removable extra description
                            if (tn.equalsIgnoreCase("english_inf_extra")) { verb.englishInfinitiveExtra = txt; }

                            if (tn.equalsIgnoreCase("english_simple_past")) { verb.setEnglishSimplePast(txt); }

                            if (tn.equalsIgnoreCase("english_past_participle")) { verb.setEnglishPastParticiple(txt); }

                            if (tn.equalsIgnoreCase("infinitive")) { verb.setInfinitive(txt); }

                            if (tn.equalsIgnoreCase("past_participle")) { verb.setPastParticiple(txt); }

                            if (tn.equalsIgnoreCase("present_participle")) { verb.setPresentParticiple(txt); }

                            // These flags are only ever set to true; any other text leaves the
                            // Verb's default.
                            if (tn.equalsIgnoreCase("stem_change") && txt.equalsIgnoreCase("true")) { verb.stemChange = true; }

                            if (tn.equalsIgnoreCase("is_reflexive") && txt.equalsIgnoreCase("true")) { verb.isReflexive = true; }

                            if (tn.equalsIgnoreCase("impersonal") && txt.equalsIgnoreCase("true")) { verb.setImpersonal(true); }


                            // Save verb forms for construction...

                            if (tn.equalsIgnoreCase("fps")) { forms[0] = txt; }
                            // The six person tags fill slots 0 to 5 of the current forms array in
                            // the order listed.
                            if (tn.equalsIgnoreCase("sps")) { forms[1] = txt; }
                            if (tn.equalsIgnoreCase("tps")) { forms[2] = txt; }
                            if (tn.equalsIgnoreCase("fpp")) { forms[3] = txt; }
                            if (tn.equalsIgnoreCase("spp")) { forms[4] = txt; }
                            if (tn.equalsIgnoreCase("tpp")) { forms[5] = txt; }

                            // Imperative forms are stored when spp closes, as the switch below has
                            // no IMPERATIVE case; slots 0 to 4 are filled by then if the tags come
                            // in the listed order.
                            if (tn.equalsIgnoreCase("spp") && tense == Tense.IMPERATIVE) { verb.setImperative(forms); }

                            // A tense is stored once its tpp element closes, so the other five
                            // slots should already be filled; a slot whose tag is missing stays
                            // null. Tense NONE matches no case and stores nothing.
                            if (tn.equalsIgnoreCase("tpp")) {  // tag indicating last entry - so store here

                                switch(tense) {
                                    case PRESENT:
                                        verb.setPresent(forms);
                                        break;
                                    case IMPERFECT:
                                        verb.setImperfect(forms);
                                        break;
                                    case FUTURE:
                                        verb.setFuture(forms);
                                        break;
                                    case CONDITIONAL:
                                        verb.setConditional(forms);
                                        break;
                                    case PRETERITE:
                                        verb.setPreterite(forms);
                                        break;
                                    case PLUPERFECT:
                                        verb.setPluperfect(forms);
                                        break;
                                    case SUBJ_PRESENT:
                                        verb.setPresentSubjunctive(forms);
                                        break;
                                    case SUBJ_IMPERFECT:
                                        verb.setImperfectSubjunctive(forms);
                                        break;
                                }

                            } // end set-entire-tense
                        } // end verb test
                        break;
                }
                eventType = xrp.next();
            }
            Log.d("ParseVerbs", "parser finished with " + verbs.size() + " verbs");
        } catch (Exception e) {
            Log.e("ParseVerbs", "Error parsing verbs.");
            e.printStackTrace();
        }
    }
}
