/*
 * Parses the bundled verbs XML and checks the first verb's Romanian tense arrays, its participle
 * and its English past forms. It also checks that each verb is keyed by its Romanian infinitive
 * and numbered by its place in the file.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParseVerbsTest {

    @Test
    public void storesEachBlockOnItsTenseAndKeysTheVerbByItsInfinitive() {
        ParseVerbs parser = new ParseVerbs(RuntimeEnvironment.getApplication().getResources().getXml(R.xml.verbs));
        parser.parse();
        assertEquals(12, parser.verbs.size());

        Verb fi = parser.verbs.get(0);
        assertEquals("fi", fi.key);
        // position is the zero-based index in parse order, the same index the launcher list uses
        // for its rows.
        assertEquals(0, fi.position);
        assertArrayEquals(new String[] {"sunt", "eşti", "este", "suntem", "sunteţi", "sunt"}, fi.present);
        assertEquals("eram", fi.imperfect[0]);
        assertEquals("fui", fi.preterite[0]);
        assertEquals("fusesem", fi.pluperfect[0]);
        assertEquals("să fiu", fi.presentSubjunctive[0]);
        // the imperative is stored at its spp, with only sps and spp given
        assertArrayEquals(new String[] {null, "fii", null, null, "fiţi", null}, fi.imperative);
        assertEquals("fost", fi.pastParticiple);
        assertEquals("was", fi.englishSimplePast);
        assertEquals("been", fi.englishPastParticiple);

        Verb face = parser.verbs.get(2);
        assertEquals("face", face.key);
        assertEquals(2, face.position);
        // A second English meaning is held apart from the main English infinitive, and the
        // launcher shows the two joined by a comma.
        assertEquals("make", face.englishInfinitiveExtra);
        // The bar in the English infinitive is kept exactly as written in the XML, for the English
        // helpers to split on.
        assertEquals("look| for", parser.verbs.get(11).englishInfinitive);
    }
}
