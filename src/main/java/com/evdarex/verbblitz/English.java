/*
 * Builds English verb forms from a verb text that may contain a | marking where the head verb ends
 * and a fixed phrase ending begins. splitVerbPhrase separates the two parts. The head is then
 * either inflected by spelling rules (gerund, regular past, third-person s) or swapped through
 * small tables for be, have, can and may, and the ending is appended unchanged. The list builders
 * return one sentence per pronoun, except that present negative returns an empty list unless there
 * are exactly six. Where forms differ by person they are chosen by array index: index 0 takes am,
 * index 2 takes is, has and does, and both take was. The only state is the shared vowels string.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class English {

    /**
     * Lowercase vowel set used by the gerund, simple past and present tense rules; only lowercase
     * letters are found in it, so a capital vowel is treated like a consonant.
     */
    public static String vowels = "aeiou";

    // splits a verb phrase at the | character into the parts before and after the gap
    public static String[] splitVerbPhrase(String verb){
        // Only the first | counts: "pick| up" gives {"pick", " up"}, so any space before the
        // ending must be in the data, because callers append the ending as it is. Without a pipe,
        // the whole text is the first part and the ending is empty.
        String[] returnStrings = {"",""};
        Log.d("Verb Parts", "looking for | character in "+verb);
        int pipePosition = verb.indexOf("|");
        Log.d("Verb Parts", ""+pipePosition);
        if (pipePosition >= 0) {
            String firstPart = verb.substring(0,pipePosition);
            String secondPart = verb.substring(pipePosition+1);
            returnStrings[0] = firstPart;
            returnStrings[1] = secondPart;
        } else {
            returnStrings[0] = verb;
            returnStrings[1] = "";
        }
        Log.d("Verb Parts", ""+returnStrings);
        return returnStrings;
    }

    /**
     * Returns the ing form of the head verb with the phrase ending appended. The head needs at
     * least two characters, because the second-to-last one is read before any length check. Rule 1
     * drops a single final e, rule 2 doubles a final consonant, and anything else just takes ing.
     */
    public static String createEnglishGerund(String verb) {
        // split into the parts before and after the gap
        String[] verbParts = splitVerbPhrase(verb);
        Log.d("Verb Parts", ""+verbParts);
        String firstPart = verbParts[0];
        String phraseEnding = verbParts[1];
        Log.d("Verb Parts 0", firstPart);
        Log.d("Verb Parts 1", phraseEnding);

        String gerund = "";

        // phrases starting with "be " only conjugate the "be"
        if (verb.length() >= 3) {
            // Tests the whole verb, not the split head, so "be tired" becomes head "be" with
            // ending " tired", where substring(2) keeps the space. This replaces any ending found
            // at a pipe, and the two-letter head then falls to the plain branch, giving "being
            // tired".
            if (verb.substring(0, 3).equalsIgnoreCase("be ")) {
                phraseEnding = verb.substring(2);
                firstPart = "be";
            }
        }

        // rule 1: if the verb ends with a single e - remove the final e and add ing (ie becomes ying)
        // e.g. come -> coming
        char lastLetter = firstPart.substring(firstPart.length() - 1).charAt(0);
        char finalLetterException = firstPart.substring(firstPart.length() - 2, firstPart.length() - 1).charAt(0);
        // The length test comes after the reads above, so it only routes two-letter heads like
        // "be" away from rule 1. "come" gives "coming", and "die" ends in ie and gives "dying".
        // "see" fails because its last two letters match, so it reaches rule 2, where e is not a
        // doubling letter, and gives "seeing".
        if ((lastLetter == 'e' || lastLetter == 'E')
                && (Character.toLowerCase(finalLetterException) != Character.toLowerCase(lastLetter))
                && (firstPart.length() > 2)) {
            String lastTwoLetters = "";
            if (firstPart.length() >= 2) {
                lastTwoLetters = firstPart.substring(firstPart.length() - 2);
            }
            if (!lastTwoLetters.equalsIgnoreCase("ie")) {
                gerund = firstPart.substring(0, firstPart.length() - 1) + "ing";
            } else {
                gerund = firstPart.substring(0, firstPart.length() - 2) + "ying";
            }
        } else {
            // rule 2: if verb ends with a vowel followed by one of certain consonants then the final letter should be doubled e.g. run -> running
            if (firstPart.length() > 2) {
                char finalLetter = firstPart.substring(firstPart.length() - 1).charAt(0);
                char secondFinalLetter = firstPart.substring(firstPart.length() - 2, firstPart.length() - 1).charAt(0);
                // The two letters before the last one, e.g. "ea" in "eat"; it is matched against
                // the diphthong list so that "eat" gives "eating" rather than "eatting".
                String lettersBeforeLast = firstPart.substring(firstPart.length() - 3, firstPart.length() - 1);
                boolean rule2 = true;
                // except after diphthongs: ea ee oa ai oi ou
                String diphthongs[] = {"ea", "ee", "oa", "ai", "oi", "ou"};
                String exceptionsRule2[] = {"open", "lighten", "develop", "listen", "happen", "iron", "threaten", "awaken", "visit", "suit"};
                // Doubling needs four things: a vowel right before the last letter, a last letter
                // from bglmnpst, no diphthong and no listed exception. "run" passes all four and
                // gives "running", while "open" is listed and gives "opening". Both lookups match
                // lowercase letters only.
                if (vowels.indexOf(secondFinalLetter) < 0) {
                    rule2 = false;
                } else {
                    if ("bglmnpst".indexOf(finalLetter) < 0) {
                        rule2 = false;
                    }
                    if (Arrays.asList(diphthongs).indexOf(lettersBeforeLast) >= 0) {
                        rule2 = false;
                    }
                    if (Arrays.asList(exceptionsRule2).indexOf(firstPart) >= 0) {
                        rule2 = false;
                    }
                }
                if (rule2) {
                    gerund = firstPart + finalLetter + "ing";
                } else {
                    gerund = firstPart + "ing";
                }
            } else {
                gerund = firstPart + "ing";
            }
        }
        // The whole verb "can" is swapped after the rules have run, since they would otherwise
        // build "canning"; the phrase ending is still appended below.
        if (verb.equalsIgnoreCase("can")) {
            gerund = "able to";
        }
        gerund = gerund + phraseEnding;
        return gerund;
    }

    /**
     * Needs exactly as many pronouns as auxiliaries, six; otherwise it logs an error and returns
     * an empty list. The verb text is used as given, without splitting at a pipe.
     */
    public static ArrayList<String>	createEnglishPresentNegative(String verb, String[] pronouns) {
        ArrayList<String> conjugations = new ArrayList<>();
        String[] auxiliaries = {"do","do"
                ,"does"
                ,"do"
                ,"do"
                ,"do"};
        if (auxiliaries.length != pronouns.length) {
            Log.e("English", "Not enough pronouns.");
            return conjugations;
        } else {
            for (int i = 0; i < auxiliaries.length; i++) {
                String conjugated = pronouns[i] + " " + auxiliaries[i] + " not " + verb;
                // be takes no do: index 0 gives "am not", index 2 gives "is not", and the others
                // give "are not".
                if (verb.equalsIgnoreCase("be")) {
                    String verbPart = "are not";
                    if (i == 0) {
                        verbPart = "am not";
                    } else if (i == 1) {
                        verbPart = "are not";
                    } else if (i == 2) {
                        verbPart = "is not";
                    } else if (i == 3) {
                        verbPart = "are not";
                    } else if (i == 4) {
                        verbPart = "are not";
                    } else if (i == 5) {
                        verbPart = "are not";
                    }
                    conjugated = pronouns[i] + " " +verbPart;
                }

               // Checked after the be case and overriding the do form, so "can" at index 2 reads
               // "is not able to" instead of "does not can".
               if (verb.equalsIgnoreCase("be able to") || verb.equalsIgnoreCase("can")) {
                    String verbPart = "are not able to";
                   if (i == 0) {
                       verbPart = "am not able to";
                   } else if (i == 1) {
                        verbPart = "are not able to";
                    } else if (i == 2) {
                        verbPart = "is not able to";
                    } else if (i == 3) {
                        verbPart = "are not able to";
                    } else if (i == 4) {
                        verbPart = "are not able to";
                    } else if (i == 5) {
                        verbPart = "are not able to";
                    }
                    conjugated = pronouns[i] + " " +verbPart;
                }

                conjugations.add(conjugated);
            }
        }
        return conjugations;
    }

    public static ArrayList<String> createEnglishPastNegative(String verb, String[] pronouns){
        ArrayList<String> conjugations = new ArrayList<>();
        // There is no length check, so every pronoun gets a row; for be, an index past 5 keeps the
        // default "were not".
        for (int i = 0; i < pronouns.length; i++) {
            String conjugated = pronouns[i] + " did not " + verb;
            if (verb.equalsIgnoreCase("be")) {
                String verbPart = "were not";
                if (i == 0) {
                    verbPart = "was not";
                } else if (i == 1) {
                    verbPart = "were not";
                } else if (i == 2) {
                    verbPart = "was not";
                } else if (i == 3) {
                    verbPart = "were not";
                } else if (i == 4) {
                    verbPart = "were not";
                } else if (i == 5) {
                    verbPart = "were not";
                }
                conjugated = pronouns[i] + " " +verbPart;
            }
           // Both "be able to" and "can" become "could not" for every pronoun, replacing the
           // did-not form.
           if (verb.equalsIgnoreCase("be able to") || verb.equalsIgnoreCase("can")) {
                conjugated = pronouns[i] + " could not";
            }
            conjugations.add(conjugated);
        }
        return conjugations;
    }

    public static ArrayList<String> createEnglishPastProgressive(String verb, String[] pronouns){
        ArrayList<String> conjugations = new ArrayList<>();
        String[] auxiliaries = {"was","were"
                ,"was"
                ,"were"
                ,"were"
                ,"were"};
        // The gerund is built once and shared by all rows. Since auxiliaries has six entries, more
        // than six pronouns would index past its end.
        String gerund = createEnglishGerund(verb);
        for (int i = 0; i < pronouns.length; i++) {
            String conjugated = pronouns[i] + " " + auxiliaries[i] + " " + gerund;
            conjugations.add(conjugated);
        }
        return conjugations;
    }

    public static ArrayList<String>	createEnglishConditional(String verb, String[] pronouns){
        ArrayList<String> conjugations = new ArrayList<>();
        // can and may have no would-form of their own, so they are swapped for phrases that do:
        // "can" yields "would be able to".
        if (verb.equalsIgnoreCase("can")) {
            verb = "be able to";
        }
        if (verb.equalsIgnoreCase("may")) {
            verb = "be allowed to";
        }
        for (int i = 0; i < pronouns.length; i++) {
            String conjugated = pronouns[i] + " would " + verb;
            conjugations.add(conjugated);
        }
        return conjugations;
    }

    public static ArrayList<String>	createEnglishNegativeConditional(String verb, String[] pronouns){
        ArrayList<String> conjugations = new ArrayList<>();
        // Same swaps as the conditional, so "may" yields "would not be allowed to".
        if (verb.equalsIgnoreCase("can")) {
            verb = "be able to";
        }
        if (verb.equalsIgnoreCase("may")) {
            verb = "be allowed to";
        }
        for (int i = 0; i < pronouns.length; i++) {
            String conjugated = pronouns[i] + " would not " + verb;
            conjugations.add(conjugated);
        }
        return conjugations;
    }

    /**
     * The verb is appended unchanged after have or has, so the caller must pass the form that
     * belongs there. More than six pronouns would run past auxiliaries.
     */
    public static ArrayList<String>	createEnglishPerfectTense(String verb, String[] pronouns){
        ArrayList<String> conjugations = new ArrayList<>();
        String[] auxiliaries = {"have","have"
                ,"has"
                ,"have"
                ,"have"
                ,"have"};
        for (int i = 0; i < pronouns.length; i++) {
            String conjugated = pronouns[i] + " " + auxiliaries[i] + " " + verb;
            conjugations.add(conjugated);
        }
        return conjugations;
    }

	/**
	 * Builds the regular past of the head plus the phrase ending, and the head needs at least two
	 * characters. A final e takes d ("like" gives "liked") and consonant plus y takes ied ("cry"
	 * gives "cried"). Otherwise the doubling test applies with ed: "stop" gives "stopped", and
	 * "play" gives "played" because y is not a doubling letter.
	 */
	public static String createRegularSimplePast(String verb) {
        String[] verbParts = splitVerbPhrase(verb);
        String firstPart = verbParts[0];
        String phraseEnding = verbParts[1];
		String past = "";
		char lastLetter = firstPart.substring(firstPart.length() - 1).charAt(0);
		char finalLetterException = firstPart.substring(firstPart.length()-2, firstPart.length()-1).charAt(0);
		if ((lastLetter == 'e') || (lastLetter == 'E')) {
			past = firstPart + "d";
		} else {
			lastLetter = firstPart.substring(firstPart.length()-1).charAt(0);
			char secondLastLetter = firstPart.substring(firstPart.length()-2,firstPart.length()-1).charAt(0);
			if (((lastLetter == 'y') || (lastLetter == 'Y')) && ("aeiou".indexOf(secondLastLetter) < 0)) {
				// turns final "y" into "ied"
				past = firstPart.substring(0, firstPart.length() - 1) + "ied";
			} else {
				// rule 2: if verb ends with a vowel followed by one of certain consonants then the final letter should be doubled e.g. stop -> stopped
				if (firstPart.length() > 2) {
                    char finalLetter = firstPart.substring(firstPart.length()-1).charAt(0);
                    char secondFinalLetter = firstPart.substring(firstPart.length()-2, firstPart.length()-1).charAt(0);
                    String lettersBeforeLast = firstPart.substring(firstPart.length()-3, firstPart.length() - 1);
					boolean rule2 = true;
					// except after diphthongs: ea ee oa ai oi ou
					String diphthongs[] = {"ea", "ee", "oa", "ai", "oi", "ou"};
                    // Same as the gerund exception list without suit; a listed head such as
                    // "visit" gives "visited".
                    String exceptions[] = {"open", "lighten", "develop", "listen", "happen", "iron", "threaten", "awaken", "visit"};
					if (vowels.indexOf(secondFinalLetter) < 0) {
						rule2 = false;
					} else {
						if ("bglmnpst".indexOf(finalLetter) < 0) {
							rule2 = false;
						}
						if (Arrays.asList(diphthongs).indexOf(lettersBeforeLast) >= 0) {
							rule2 = false;
						}
                        if (Arrays.asList(exceptions).indexOf(firstPart) >= 0) {
                            rule2 = false;
                        }
					}
					if (rule2) {
						past = firstPart + finalLetter + "ed";
					} else {
						past = firstPart + "ed";
					}
				} else {
					past = firstPart + "ed";
				}
			}
		}
		past = past + phraseEnding;
		return past;
	}

	/**
	 * No past form is derived here. The head is used as given for every pronoun unless it starts
	 * with "was " or is exactly "was"; in those cases was or were follows the index.
	 */
	public static ArrayList<String> createEnglishPastTense(String verb, String[] pronouns){
        String[] verbParts = splitVerbPhrase(verb);

        String firstPart = verbParts[0];
        String phraseEnding = verbParts[1];
		ArrayList<String> conjugations = new ArrayList<String>();
		for (int i = 0; i < pronouns.length; i++) {
			String conjugated = firstPart;
			if (firstPart.length() >= 4) {
                if (firstPart.substring(0, 4).equalsIgnoreCase("was ")) {
                    conjugated = firstPart.substring(3);
                    // Indexes 1 and 3 or above take were, and 0 and 2 take was. "was happy" at
                    // index 1 gives "were happy", since substring(3) keeps the space.
                    if ((i == 1) || (i > 2)) {
                        conjugated = "were" + conjugated;
                    } else {
                        conjugated = "was" + conjugated;
                    }
                }
            }
			// Compares the full verb, so this applies only when there is no pipe ending.
			if (verb.equalsIgnoreCase("was")) {
				conjugated = "was";
				if (i == 0) {
					conjugated = "was";
				} else if (i == 1) {
					conjugated = "were";
				} else if (i == 2) {
					conjugated = "was";
				} else if (i == 3) {
					conjugated = "were";
				} else if (i == 4) {
					conjugated = "were";
				} else if (i == 5) {
					conjugated = "were";
				}
			}
			conjugated = pronouns[i] + " " + conjugated;
            conjugated = conjugated + phraseEnding;
			conjugations.add(conjugated);
		}
		return conjugations;
	}
	
	/**
	 * Only index 2 is inflected by spelling. The later checks for be, have and phrases starting
	 * with them overwrite that result, so their order matters. The head needs at least two
	 * characters for the reads below.
	 */
	public static ArrayList<String> createEnglishPresentTense(String verb, String[] pronouns) {
        String[] verbParts = splitVerbPhrase(verb);

        String firstPart = verbParts[0];
        String phraseEnding = verbParts[1];
        ArrayList<String> conjugations = new ArrayList<>();
        for (int i = 0; i < pronouns.length; i++) {
			String conjugated = pronouns[i] + " ";
			String verbPart = "";
			String lastChar = firstPart.substring(firstPart.length()-1);
            char last2Char = firstPart.substring(firstPart.length()-2, firstPart.length()-1).charAt(0);
			if (i == 2) {
				verbPart = "";
				// Consonant plus y takes ies ("try" gives "tries"), and a final o takes oes ("go"
				// gives "goes").
				if (lastChar.equalsIgnoreCase("y") && (vowels.indexOf(last2Char) < 0)) {
                    verbPart = firstPart.substring(0, firstPart.length() - 1) + "ies";
                }
                if (lastChar.equalsIgnoreCase("o")) {
                    verbPart = firstPart.substring(0, firstPart.length() - 1) + "oes";
                }

               // These modals stay unchanged at index 2, which also keeps them out of the s rule
               // below.
               if (firstPart.equalsIgnoreCase("can")) {
					verbPart = "can";
				}
				if (firstPart.equalsIgnoreCase("should")) {
					verbPart = "should";
				}
				if (firstPart.equalsIgnoreCase("could")) {
					verbPart = "could";
				}
				if (firstPart.equalsIgnoreCase("must")) {
					verbPart = "must";
				}

                // Still empty means no rule above matched, so the default s applies, with es after
                // ch, sh, ss or x: "watch" gives "watches" and "fix" gives "fixes".
                if (verbPart == "") {
					lastChar = firstPart.substring(firstPart.length()-1);
                    String last2 = firstPart.substring(firstPart.length()-2);
					verbPart = firstPart + "s";

					if (last2.equalsIgnoreCase("ch")) {
						verbPart = firstPart + "es";
					}
					if (last2.equalsIgnoreCase("sh")) {
						verbPart = firstPart + "es";
					}
					if (last2.equalsIgnoreCase("ss")) {
						verbPart = firstPart + "es";
					}
					if (lastChar.equalsIgnoreCase("x")) {
						verbPart = firstPart + "es";
					}
				}
			}
			// Indexes other than 2 use the head unchanged.
			if (verbPart == "") {
				verbPart = firstPart;
			}
			if (firstPart.length() >= 3) {
                // This runs after the s rules, so "be tired" at index 2 turns from "be tireds"
                // into "is tired"; rest keeps its leading space.
                if (firstPart.substring(0, 3).equalsIgnoreCase("be ")) {
                    String rest = firstPart.substring(2);
                    if (i == 0) {
                        verbPart = "am" + rest;
                    } else if (i == 1) {
                        verbPart = "are" + rest;
                    } else if (i == 2) {
                        verbPart = "is" + rest;
                    } else if (i == 3) {
                        verbPart = "are" + rest;
                    } else if (i == 4) {
                        verbPart = "are" + rest;
                    } else if (i == 5) {
                        verbPart = "are" + rest;
                    }
                }
            }
			if (firstPart.equalsIgnoreCase("be")) {
				verbPart = "is";
				if (i == 0) {
					verbPart = "am";
				} else if (i == 1) {
					verbPart = "are";
				} else if (i == 2) {
					verbPart = "is";
				} else if (i == 3) {
					verbPart = "are";
				} else if (i == 4) {
					verbPart = "are";
				} else if (i == 5) {
					verbPart = "are";
				}
			}
			// At index 2, "have" became "haves" above; this puts "has" in its place.
			if (firstPart.equalsIgnoreCase("have")) {
				if (i == 2) {
					verbPart = "has";
				}
			}

            if (firstPart.length() >= 5) {
                // Phrases starting with "have " change only their first word, so "have got" at
                // index 2 gives "has got".
                if (firstPart.substring(0, 5).equalsIgnoreCase("have ")) {
                    String rest = firstPart.substring(4);
                    if (i == 0) {
                        verbPart = "have" + rest;
                    } else if (i == 1) {
                        verbPart = "have" + rest;
                    } else if (i == 2) {
                        verbPart = "has" + rest;
                    } else if (i == 3) {
                        verbPart = "have" + rest;
                    } else if (i == 4) {
                        verbPart = "have" + rest;
                    } else if (i == 5) {
                        verbPart = "have" + rest;
                    }
                }
            }

			conjugated = conjugated + verbPart + phraseEnding;
			conjugations.add(conjugated);
		}
		return conjugations;
	}

}
