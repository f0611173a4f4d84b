/*
 * Tests Verb's tense selection, sentence building and form lookup, each starting from the same
 * fixture verb. Tense flags are set first, and the asserts check which game tenses end up on and
 * which native and English sentences are produced. They also check that the HTML table's anchors
 * balance, and that forms given per tense replace built forms slot by slot, with null slots left
 * to the built rules.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Robolectric runner runs these tests on the JVM with Android framework classes simulated.
 */
@RunWith(RobolectricTestRunner.class)
public class VerbTest {

    // where no form is given, Verb's built-in rules apply: they are Spanish ones
    private static Verb cantar() {
        Verb v = new Verb();
        v.setInfinitive("cantar");
        v.setEnglishInfinitive("sing");
        v.setEnglishSimplePast("sang");
        v.setEnglishPastParticiple("sung");
        // The compound perfect sentences below build on this participle, as in "eu am cântat".
        v.setPastParticiple("cântat");
        return v;
    }

    @Test
    public void tenseFlagsFallBackToThePresentAndFillImpersonalVerbsToFour() {
        Verb v = cantar();
        // With every flag off, the asserts show that the present is switched on, so a game never
        // has zero tenses.
        v.setTenseFlags(false, false, false, false, false, false, false);
        assertTrue(v.gameTenseIncludePresent);
        assertFalse(v.gameTenseIncludePreterite);

        Verb impersonal = cantar();
        impersonal.setImpersonal(true);
        // With the last flag set on an impersonal verb, the asserts expect four tenses: present,
        // preterite, imperfect and subjunctive present, with future left off.
        impersonal.setTenseFlags(false, false, false, false, false, false, true);
        assertTrue(impersonal.gameTenseIncludePresent);
        assertTrue(impersonal.gameTenseIncludePreterite);
        assertTrue(impersonal.gameTenseIncludeImperfect);
        assertFalse(impersonal.gameTenseIncludeFuture);
        assertTrue(impersonal.gameTenseIncludeSubjunctivePresent);
        assertEquals(Arrays.asList("cantar", "it sang"), Arrays.asList(impersonal.createAllPossibleSentences(false).get(1),
                impersonal.createAllPossibleSentences(true).get(1)));

        // its table closes every link
        String table = impersonal.getHTMLTable();
        // A limit of -1 keeps trailing empty pieces, so each split yields one more piece than its
        // tag occurs; equal lengths mean equal counts of opening and closing anchors.
        assertEquals(table.split("<a ", -1).length, table.split("</a>", -1).length);
    }

    @Test
    public void sentencesFollowTheFlagsAndDropTheFifthPersonWhenAsked() {
        Verb v = cantar();
        v.setTenseFlags(false, false, false, true, true, false, false);  // future and compound perfect
        // Sentences are grouped by tense, six persons each, with the compound perfect listed
        // before the future.
        assertEquals(Arrays.asList("eu am cântat", "tu ai cântat", "el/ea a cântat", "noi am cântat", "voi aţi cântat", "ei/ele au cântat",
                "eu voi cantar", "tu vei cantar", "el/ea va cantar", "noi vom cantar", "voi veţi cantar", "ei/ele vor cantar"),
                v.createAllPossibleSentences(false));
        assertEquals("I have sung", v.createAllPossibleSentences(true).get(0));
        assertEquals("they will sing", v.createAllPossibleSentences(true).get(11));

        v.includeVosotros = false;
        // Five persons per tense now, so the future starts at index 5 and "we" moves from 9 to 8.
        assertEquals(Arrays.asList("eu am cântat", "tu ai cântat", "el/ea a cântat", "noi am cântat", "ei/ele au cântat",
                "eu voi cantar", "tu vei cantar", "el/ea va cantar", "noi vom cantar", "ei/ele vor cantar"),
                v.createAllPossibleSentences(false));
        assertEquals("we will sing", v.createAllPossibleSentences(true).get(8));
    }

    @Test
    public void givenFormsTakePrecedenceInEachTense() {
        Verb v = cantar();
        // Only slot 0 is given; the null slots should fall back to the built forms.
        String[] given = {"cânt", null, null, null, null, null};
        v.setPresent(given);
        v.setImperfect(given);
        v.setPreterite(given);
        v.setPluperfect(given);
        v.setPresentSubjunctive(given);
        v.setFuture(given);
        v.setImperative(given);
        String[][] tenses = {v.getPresentTense(false), v.getImperfectTense(), v.getPreteriteTense(false),
                v.getPluperfectTense(false), v.getPresentSubj(false), v.getFutureTense(), v.getImperativeTense()};
        // These are the expected slot 1 values, in the same order as the tenses array; the
        // imperative has no built second form.
        String[] built = {"cantas", "cantabas", "cantar", "cantar", "cantes", "vei cantar", ""};
        for (int t = 0; t < tenses.length; t++) {
            assertEquals("cânt", tenses[t][0]);
            assertEquals(built[t], tenses[t][1]);
        }
    }
}
