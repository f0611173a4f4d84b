/*
 * Holds one verb's data (its infinitive, an English gloss, optional per-person override arrays for
 * each tense, and game settings) and builds six-person conjugation tables from it, indexed 0 to 5
 * in the order of the pronouns array. Each tense builder walks the six persons and takes a
 * manually set form where the matching override array has a non-null entry at that index;
 * otherwise it derives a form from the infinitive, with present and subjunctive going through
 * changeStem and joinRootAndEnding. getHTMLTable renders those arrays as a page, and
 * createAllPossibleSentences turns them into index-aligned native and English sentence lists
 * filtered by the flags that setTenseFlags sets. The impersonal flag narrows output to index 2
 * throughout. Several getters derive a value on first call and cache it in its field, so a later
 * setter call replaces the cached value.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class Verb {
	
	private enum VerbGroup {AR, ER, IR};
	
	/**
	 * Static, so one array is shared by every Verb; its index order (0 to 5) is the person order
	 * used by every conjugation array in this class.
	 */
	static public String[] pronouns = {"eu","tu","el/ea","noi","voi","ei/ele"};
	/**
	 * Per instance, so setImpersonal changing index 2 affects only this verb's English sentences.
	 */
	public String[] pronounsEnglish = {"I","you (sng.)","he/she","we","you (pl.)","they"};
	/**
	 * Indexed by person like the conjugation arrays; index 2 also serves as the suffix that
	 * getInfinitive and getPresentParticiple append to reflexive verbs.
	 */
	public String[] reflexivePronouns = {"mă","te","se","ne","vă","se"};
	/**
	 * Static, so a call to setVoiceIberian on any instance changes this value for all instances.
	 */
	static public Locale locale = new Locale("ro","RO");
	/**
	 * Used as the page title in getHTMLTable.
	 */
	public String key;
	public String infinitive;
	public String englishInfinitive;
	public String englishInfinitiveExtra ="";
	public String pastRoot;
	/**
	 * Each tense array is an override list: a non-null entry at index i replaces the derived form
	 * for person i, while a null array, a null entry or an array shorter than six falls back to
	 * derivation.
	 */
	public String[] present;
	public String[] imperfect;
	public String[] preterite;
	public String[] imperative;
	public String[] pluperfect;
	public String notes;
	
	/**
	 * getPerfectTense loops over this array's length, so it fixes how many perfect forms get
	 * filled.
	 */
	private String[] auxPerfect = {"am","ai","a","am","a\u0163i","au"};
	private String[] auxPluperfect = {"había","habías","había","hab\u00EDamos","hab\u00EDais","hab\u00EDan"};
	
	/**
	 * When true, present and subjunctive change the stem vowel in persons 0, 1, 2 and 5. The
	 * subjunctive also takes the stem for persons 3 and 4 of -er/-ir verbs from the preterite, and
	 * getPresentParticiple takes the -ir stem from the preterite.
	 */
	public Boolean stemChange = false;
	
	/**
	 * When true, the HTML table and the sentence lists keep only the index 2 form, and
	 * setTenseFlags tops the flagged tenses up toward four.
	 */
	public Boolean impersonal = false;
	
	/**
	 * When false (and the verb is not impersonal), createAllPossibleSentences drops the fifth form
	 * (index 4) of every six-form block.
	 */
	public Boolean includeVosotros = true;
	public Boolean isLearnt = false;
	public int confidenceLevel = 0;
	public int fails = 0;
	
	// used for ignoring verbs by tense in the game
	public Boolean 
		gameTenseIncludePresent = true, 
		gameTenseIncludePreterite = true, 
		gameTenseIncludeImperfect = true, 
		gameTenseIncludeFuture = true,
		gameTenseIncludePerfect = false, 
		gameTenseIncludePluperfect = false,
		gameTenseIncludeSubjunctivePresent = false;
	
	/*
	 * Sets which tenses are included in the game. If none are selected
	 * the present is included by default. For impersonal verbs the
	 * following tenses are added in turn while fewer than four are flagged:
	 * 1. present: ie, llueve
	 * 2. preterite
	 * 3. imperfect
	 * 4. future
	 * 
	 * */
	public void setTenseFlags(Boolean pres, Boolean pret, Boolean imp, Boolean fut, Boolean perf, Boolean pluperf, Boolean presSub){
		// The seven flags are copied first, then patched: an all-false call turns on the present,
		// and for impersonal verbs each nested step runs only while fewer than four flags are set.
		// Example: impersonal with only perfect flagged gives count 1, then present (2), preterite
		// (3) and imperfect (4), and future stays off. A step whose flag is already true leaves
		// the count unchanged, so with present, preterite and perfect set, only imperfect is
		// added.
		gameTenseIncludePresent = pres; 
		gameTenseIncludePreterite = pret;
		gameTenseIncludeImperfect = imp;
		gameTenseIncludeFuture = fut;
		gameTenseIncludePerfect = perf; 
		gameTenseIncludePluperfect = pluperf;
		gameTenseIncludeSubjunctivePresent = presSub;
		// This runs before the impersonal block, so an impersonal verb with nothing flagged still
		// ends with present, preterite, imperfect and future.
		if (howManyTensesFlagged() == 0) gameTenseIncludePresent = true;
		if (impersonal == true){
			if (howManyTensesFlagged() < 4){
				gameTenseIncludePresent = true;
				if (howManyTensesFlagged() < 4){
					gameTenseIncludePreterite = true;
					if (howManyTensesFlagged() < 4){
						gameTenseIncludeImperfect = true;
						if (howManyTensesFlagged() < 4){
							gameTenseIncludeFuture = true;
						}
					}
				}
			}
		}
		
		// getInfinitive is used, so a reflexive verb is logged with its pronoun suffix.
		Log.d("Verb",this.getInfinitive()+" tenses flagged: "+howManyTensesFlagged());
	}
	
	/**
	 * Counts every one of the seven game flags, giving 0 to 7; setTenseFlags calls it again after
	 * each change.
	 */
	private int howManyTensesFlagged(){
		int tenseCount = 0;
		if (gameTenseIncludePresent) tenseCount++;
		if (gameTenseIncludePreterite) tenseCount++;
		if (gameTenseIncludeImperfect) tenseCount++;
		if (gameTenseIncludeFuture) tenseCount++;
		if (gameTenseIncludePerfect) tenseCount++;
		if (gameTenseIncludePluperfect) tenseCount++;
		if (gameTenseIncludeSubjunctivePresent) tenseCount++;
		return tenseCount;
	}
	/**
	 * Filled lazily by getPresentParticiple when null; a value set through setPresentParticiple is
	 * returned as is.
	 */
	public String presentParticiple;
	/**
	 * Filled lazily by getPastParticiple when null; getPerfectTense reads it through that getter.
	 */
	public String pastParticiple;
	
	/**
	 * When null, getEnglishPastParticiple falls back to the English simple past and stores it
	 * here.
	 */
	public String englishPastParticiple;
	public String englishSimplePast;
	
	private String pastStem;
	private String pastStemPlural;
	private String presentSingularStem;
	public int position;
	public String[] future;
	public String[] conditional;
	public String[] pastHistoric;
	public String[] presentSubjunctive;
	public String[] imperfectSubjunctive;
	public Boolean isReflexive = false;
	
	/**
	 * Finds the last plain or accented vowel in the stem by keeping the largest lastIndexOf over
	 * the vowel list, then replaces that one character: e becomes ie, o and u become ue, and any
	 * other vowel is put back unchanged. Example: "pens" has its last vowel e at 1, giving "p" +
	 * "ie" + "ns" = "piens"; "dorm" gives "duerm". A stem with no vowel is returned unchanged.
	 */
	private String changeStem(String oldStem){
		String vowels = "aeiouáéíóú";
		String[] vowelArray = vowels.split("");
		String vowel = "";
		int vowelPosition = -1;
		for (int v = 0; v < vowelArray.length; v++){
			Log.e("Verb",vowelArray[v]);
			int vPos = oldStem.lastIndexOf(vowelArray[v]);
			Log.e("Verb","last index of "+vowelArray[v]+" is "+vPos);
			// lastIndexOf returns the string length when given an empty string, so the upper-bound
			// test stops an empty element from the split being taken as a vowel match.
			if ((vPos > vowelPosition) && vPos < oldStem.length()){
				vowel = vowelArray[v];
				vowelPosition = vPos;
			}
		}
		Log.e("Verb","stem is "+oldStem);
		Log.e("Verb","last vowel index is "+vowelPosition+" and vowel is "+vowel);
		if (vowelPosition >= 0){
			String part1 = oldStem.substring(0, vowelPosition);
			Log.e("Verb","first part is "+part1);
			String part2 = oldStem.substring(vowelPosition+1);
			Log.e("Verb","second part is "+part2);
			// Accented vowels and a, i match no case, so the stem is rebuilt unchanged.
			switch (vowel){
				case "e": vowel="ie"; break;
				case "o": vowel="ue"; break;
				case "u": vowel="ue"; break;
			}
			oldStem = part1 + vowel + part2;
		}
		Log.e("Verb","the new stem is "+oldStem);
		return oldStem;
	}
	
	/**
	 * Builds the six present forms. Overrides are used as set. Otherwise the stem is the
	 * infinitive minus its last two characters, optionally vowel-changed, and joined to the ending
	 * for the verb's group by joinRootAndEnding, which adjusts spelling. With permanent false,
	 * reflexive verbs get the person's reflexive pronoun and a space prefixed, including on
	 * overridden forms.
	 */
	public String[] getPresentTense(Boolean permanent){
		/*-
		 * When permanent is true the reflexive pronoun is not put in front
		 * of the conjugated forms.
		 */
		String[] presents = {"o","as","a","amos","\u00E1is","an"};
		String[] presentsER = {"o","es","e","emos","\u00E9is","en"};
		String[] presentsIR = {"o","es","e","imos","\u00EDs","en"};

		String[] strings = {"","","","","",""}; //array to return
		// Assumes the infinitive has at least two characters; a shorter one makes substring throw.
		String root = infinitive.substring(0,infinitive.length()-2);
		
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			// Only a non-null entry counts as set, so a partial override array can fix some
			// persons and leave the rest derived.
			if (present != null && present.length > i){ /*i.e. if manually set. */
				if (present[i] != null){
					irregular = true;
					strings[i] = present[i];
				}
			}
			if (!irregular){
				String stem = root;
				// Persons 3 and 4 (the plural forms other than the third) keep the unchanged root.
				if (stemChange && (i == 0 || i == 1 || i == 2 || i == 5)){
					stem = changeStem(root);
				}
				// The length check keeps the four-character substring in range. For person 0 this
				// replaces any changed stem: "conocer" gives "cono" + "zc", and with the ending
				// "o" joinRootAndEnding keeps the zc, producing "conozco".
				if (infinitive.length() > 3){
					/* first person singular of -ecer, -acer, -ocer and -ucir verbs takes zc */
					if ((infinitive.substring(infinitive.length()-4).equalsIgnoreCase("ecer") ||
							infinitive.substring(infinitive.length()-4).equalsIgnoreCase("acer") ||
							infinitive.substring(infinitive.length()-4).equalsIgnoreCase("ocer") ||
							infinitive.substring(infinitive.length()-4).equalsIgnoreCase("ucir")) && i == 0){
						stem = infinitive.substring(0,infinitive.length()-3)+"zc";
					}
				}
				VerbGroup verbGroup = VerbGroup.AR;
				// Any ending other than ar, er or ir leaves the group at AR.
				switch (infinitive.substring(infinitive.length()-2)){
					case "ar": verbGroup = VerbGroup.AR; break;
					case "er": verbGroup = VerbGroup.ER; break;
					case "ir": verbGroup = VerbGroup.IR; break; 
				}
				String ending = "";
				switch (verbGroup){
					case AR: ending = presents[i]; break;
					case ER: ending = presentsER[i]; break;
					case IR: ending = presentsIR[i]; break;
					default: strings[i] = pronouns[i]+" "+root+presents[i]; break;
				}
				// Example: "vencer", person 0, gives root "venc" and ending "o"; joinRootAndEnding
				// turns the c into z, producing "venzo".
				strings[i] = joinRootAndEnding(stem,ending,verbGroup);
			}
			// permanent true returns bare forms, which other methods of this class request when
			// they reuse these arrays.
			if (isReflexive && !permanent){
				strings[i] = reflexivePronouns[i]+" "+strings[i];
			}
		}
		return strings;
	}
	
	/**
	 * Builds the six imperfect forms from the infinitive minus two characters plus the group's
	 * ending, with no stem change or spelling adjustment; -er and -ir verbs share one ending list.
	 * Example: "hablar", person 0, gives "habl" + "aba". Unlike the present, there is no permanent
	 * switch, so reflexive verbs always get the pronoun prefix.
	 */
	public String[] getImperfectTense(){
		String[] imperfects = {"aba","abas","aba","\u00E1bamos","abais","aban"}; 
		String[] imperfectsER = {"\u00EDa","\u00EDas","\u00EDa","\u00EDamos","\u00EDais","\u00EDan"};
		String[] strings = {"","","","","",""};
		String root = infinitive.substring(0,infinitive.length()-2); 
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			if (imperfect != null && imperfect.length > i){ /*i.e. if manually set. */
				if (imperfect[i] != null){
					irregular = true;
					strings[i] = imperfect[i];
				}
			}
			if (!irregular){
				VerbGroup verbGroup = VerbGroup.AR;
				// Only er and ir are tested, so every other ending, ar included, stays AR.
				switch (infinitive.substring(infinitive.length()-2)){
					case "er": verbGroup = VerbGroup.ER; break;
					case "ir": verbGroup = VerbGroup.IR; break;
				}
				
				String rootToUse = "";
				String ending = "";
				switch (verbGroup){
					case AR: rootToUse=root; ending = imperfects[i]; break;
					case ER: rootToUse=root; ending = imperfectsER[i]; break;
					case IR: rootToUse=root; ending = imperfectsER[i]; break;
				}
				strings[i] = rootToUse+ending;
			}
			if (isReflexive){
				strings[i] = reflexivePronouns[i]+" "+strings[i];
			}
		}
		return strings;
	}
	
	/**
	 * Preterite forms come only from the override array; any person left unset is filled with
	 * getInfinitive(), which for a reflexive verb includes the pronoun suffix. No reflexive prefix
	 * is added here.
	 */
	public String[] getPreteriteTense(Boolean permanent){
		String[] strings = {"","","","","",""};
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			if (preterite != null && preterite.length > i){ /*i.e. if manually set. */
				if (preterite[i] != null){
					irregular = true;
					strings[i] = preterite[i];
				}
			}
			if (!irregular){
				strings[i] = getInfinitive();
			}
		}
		return strings;
	}
	
	/**
	 * Same pattern as the preterite: set pluperfect entries are used, and every other person gets
	 * getInfinitive().
	 */
	public String[] getPluperfectTense(Boolean permanent){
		String[] strings = {"","","","","",""};
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			if (pluperfect != null && pluperfect.length > i){ /*i.e. if manually set. */
				if (pluperfect[i] != null){
					irregular = true;
					strings[i] = pluperfect[i];
				}
			}
			if (!irregular){
				strings[i] = getInfinitive();
			}
		}
		return strings;
	}
	
	/**
	 * Joins a stem and an ending with the spelling changes that keep the consonant's sound. For
	 * AR, an ending starting with a character from the first lookup string (which includes e and
	 * i) turns a final c into qu, g into gu and z into c: "busc" + "e" becomes "busque". For ER
	 * and IR, an ending starting with a character from the second string (which includes a, o and
	 * u) turns c into z, unless the stem ends in zc, and g into j: "cog" + "o" becomes "cojo".
	 * Both root and ending must be non-empty, or the substring calls throw.
	 */
	private String joinRootAndEnding(String root, String ending, VerbGroup conj){
		Log.e("Verb","root is "+root+", ending is "+ending+", group is "+conj);
		String rootMod = root;
		String rootCharAtEnd = root.substring(root.length()-1);
		String endingCharAtBeginning = ending.substring(0,1);
		switch (conj){
			case AR: 
				if ("\u00E9\u00EDei".indexOf(endingCharAtBeginning)>=0){
					if (rootCharAtEnd.equalsIgnoreCase("c"))
						rootMod = root.substring(0, root.length()-1)+"qu"; 
					else {
						rootMod=root;
					}
					if (rootCharAtEnd.equalsIgnoreCase("g"))
						rootMod=root.substring(0, root.length()-1)+"gu";
					if (rootCharAtEnd.equalsIgnoreCase("z"))
						rootMod=root.substring(0, root.length()-1)+"c";
				}
				break;
			case IR:
			case ER: 
				if ("aou\u00E1\u00F3\u00FA".indexOf(endingCharAtBeginning)>=0){
					// The zc exclusion keeps "conozc" + "o" as "conozco"; this check reads the
					// last two characters, so a one-character root ending in c would throw here.
					if (rootCharAtEnd.equalsIgnoreCase("c") && !root.substring(root.length()-2).equalsIgnoreCase("zc"))
						rootMod=root.substring(0, root.length()-1)+"z";
					if (rootCharAtEnd.equalsIgnoreCase("g"))
						rootMod=root.substring(0, root.length()-1)+"j";
				}
				break;
			
		}
		return rootMod+ending;
	}
	
	/**
	 * Non-overridden persons get entry i of the auxiliary list, a space and getInfinitive(), so a
	 * reflexive verb's pronoun suffix appears after the infinitive.
	 */
	public String[] getFutureTense(){
		/* Future auxiliary followed by the infinitive. */
		String[] futures = {"voi","vei","va","vom","ve\u0163i","vor"}; 
		String[] strings = {"","","","","",""};
		String stem = infinitive;
		if (infinitive.substring(infinitive.length()-2).equalsIgnoreCase("re")){
			stem = stem.substring(0,infinitive.length()-1);
		}
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			if (future != null && future.length > i){ /*i.e. if manually set. */
				if (future[i] != null){
					irregular = true;
					strings[i] = future[i];
				}
			}
			if (!irregular){
				strings[i] = futures[i] + " " + getInfinitive();
			}
		}
		return strings;
	}
	
	/**
	 * Has no override array: every person is the auxiliary for that person, a space and
	 * getPastParticiple(), which may derive and cache the participle on first use. Reflexive verbs
	 * always get the pronoun prefix.
	 */
	public String[] getPerfectTense(){
		String[] strings = {"","","","","",""};
		for (int i=0; i < auxPerfect.length; i++){
			strings[i] = auxPerfect[i] + " " + getPastParticiple();
			if (isReflexive){
				strings[i] = reflexivePronouns[i]+" "+strings[i];
			}	
		}
		return strings;
	}
	
	/**
	 * Builds the present subjunctive in the same way as getPresentTense, but with the endings
	 * swapped: AR verbs take the e-type list and -er/-ir verbs the a-type list. Example: "buscar",
	 * person 0, gives "busc" + "e", which joinRootAndEnding turns into "busque".
	 */
	public String[] getPresentSubj(Boolean permanent){
		String[] presents = {"e","es","e","emos","\u00E9is","en"};
		String[] presentsER = {"a","as","a","amos","\u00E1is","an"};
		String[] presentsIR = {"a","as","a","amos","\u00E1is","an"};
		
		String[] strings = {"","","","","",""}; //array to return
		String root = infinitive.substring(0,infinitive.length()-2);
		
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			if (presentSubjunctive != null && presentSubjunctive.length > i){ /*i.e. if manually set. */
				if (presentSubjunctive[i] != null){
					irregular = true;
					strings[i] = presentSubjunctive[i];
				}
			}
			if (!irregular){
				String stem = root;
				// Unlike the present tense, the zc stem applies to every person here, and the
				// vowel change below is applied after it to that stem.
				if (infinitive.length() > 3){
					if (infinitive.substring(infinitive.length()-4).equalsIgnoreCase("ecer") ||
							infinitive.substring(infinitive.length()-4).equalsIgnoreCase("acer") ||
							infinitive.substring(infinitive.length()-4).equalsIgnoreCase("ocer") ||
							infinitive.substring(infinitive.length()-4).equalsIgnoreCase("ucir")){
						stem = infinitive.substring(0,infinitive.length()-3)+"zc";
					}
				}
				VerbGroup verbGroup = VerbGroup.AR;
				switch (infinitive.substring(infinitive.length()-2)){
					case "ar": verbGroup = VerbGroup.AR; break;
					case "er": verbGroup = VerbGroup.ER; break;
					case "ir": verbGroup = VerbGroup.IR; break;
				}
				if (stemChange && (i == 0 || i == 1 || i == 2 || i == 5)){
					stem = changeStem(stem);
				}
				/*
				 2nd & 3rd conj: the first and second person plural stem is taken from the third person plural past tense
				 */
				if (stemChange && (i == 3 || i == 4)){
					// Called with permanent true and again for each of persons 3 and 4, whatever
					// the group; the result is used only for -er and -ir.
					String[] preteriteTenses = getPreteriteTense(true);
					if (verbGroup == VerbGroup.ER || verbGroup == VerbGroup.IR){ /* 2nd & 3rd */
						stem = preteriteTenses[5].substring(0, preteriteTenses[5].length()-5);
					}
				}
				String ending = "";
				switch (verbGroup){
					case AR: ending = presents[i]; break;
					case ER: ending = presentsER[i]; break;
					case IR: ending = presentsIR[i]; break;
					default: strings[i] = pronouns[i]+" "+root+presents[i]; break;
				}
				strings[i] = joinRootAndEnding(stem,ending,verbGroup);
			}
			if (isReflexive && !permanent){
				strings[i] = reflexivePronouns[i]+" "+strings[i];
			}
		}
		return strings;
	}
	
	/**
	 * Imperative forms are never derived: set entries are copied, and every other person stays an
	 * empty string. getHTMLTable skips those empty entries.
	 */
	public String[] getImperativeTense(){
		
		String[] strings = {"","","","","",""};
		
		for (int i=0; i < strings.length; i++){
			Boolean irregular = false;
			if (imperative != null && imperative.length > i){ /*i.e. if manually set. */
				if (imperative[i] != null){
					irregular = true;
					strings[i] = imperative[i];
				}
			}
		}
		return strings;
	}
	
	/**
	 * Puts an accent on the last plain vowel found before the word's final two characters.
	 * Example: "lavando" searches "lavan", finds a at 3, and rebuilds it as "lav" + accented a +
	 * "ndo". The word needs such a vowel, since vowelPosition -1 would make substring(0, -1)
	 * throw; accented vowels are not searched.
	 */
	private String accentWord(String word){
		String vowels = "aeiou";
		String[] vowelArray = vowels.split("");
		String vowel = "";
		int vowelPosition = -1;
		for (int v = 0; v < vowelArray.length; v++){
			String stem = word.substring(0, word.length()-2);
			int vPos = stem.lastIndexOf(vowelArray[v]);
			if ((vPos > vowelPosition) && vPos < stem.length()){
				vowel = vowelArray[v];
				vowelPosition = vPos;
			}
		}
		String oldStem = word.substring(0, vowelPosition);
		switch (vowel){
			case "a": oldStem = oldStem + "\u00E1"; break;
			case "e": oldStem = oldStem + "\u00E9"; break;
			case "i": oldStem = oldStem + "\u00ED"; break;
			case "o": oldStem = oldStem + "\u00F3"; break;
			case "u": oldStem = oldStem + "\u00FA"; break;
		}
		String ending = word.substring(vowelPosition+1,word.length());
		word = oldStem + ending;
		return word;
	}
	
	/**
	 * Builds the whole conjugation page as one string: a style block, the title and English gloss,
	 * optional notes, then one section per tense with an English gloss heading. Each row wraps the
	 * form in a link whose target is a fixed base plus the form itself. Impersonal verbs show only
	 * the index 2 row, in a single full-width cell with no pronoun. Any exception raised while
	 * building, such as a substring failure in a tense builder, is caught and replaced by a fixed
	 * error page, so the caller always receives HTML.
	 */
	public String getHTMLTable(){
		String tableHTML = "";
		try {
			tableHTML = "<html><head><title>Verb Table for "+key+"</title>";
			tableHTML += "<style>";
			tableHTML += "body { color: #000000; text-align: center; padding-bottom: 100px; }";
			tableHTML += "table { width: 100%; margin: 10dp auto; }";
			tableHTML += "a { color: inherit; text-decoration: none; }";
			tableHTML += "h2 { font-style: italic; }";
			tableHTML += "h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
			tableHTML += "h4 { font-style: italic; }";
			tableHTML += "h4.gloss { color: #BBBBBB; margin-top: 0; }";
			tableHTML += "td { width: 50%; }";
			tableHTML += "td.pronoun { text-align: right; color: #999999; }";
			tableHTML += "td.pronounwide { text-align: right; width: 25%; color: #999999; }";
			tableHTML += "td.impersonal { width: 100%; text-align: center; font-weight: bold; }";
			tableHTML += "td.verb { font-weight: bold; }";
			tableHTML += "</style>";
			tableHTML += "<head>";
			// Only the bare infinitive field is used for the heading text, while the link target
			// uses getInfinitive.
			String title = infinitive;
			tableHTML += "<body>";
			String wikiLink = "<a href=\"http://www.play.com/"+getInfinitive()+"\">";
			tableHTML += "<h1>"+wikiLink+title+"</a></h1>";
			tableHTML += "<h2>"+getEnglishInfinitive()+"</h2>";
			if (notes != null && notes.length() > 0){
				tableHTML += "<h4>Notes</h4>";
				tableHTML += "<p>"+notes+"</p>";
			}
			tableHTML += "<h3>Present | Prezent</h3>";
			tableHTML += "<h4 class=\"gloss\">"+getEnglishInfinitive()+"</h4>";
			// permanent false means reflexive forms already carry their pronoun prefix when shown
			// next to the subject pronoun.
			String[] strings = getPresentTense(false);
			tableHTML += "<table>";
			for (int i=0; i<strings.length; i++){
				String wordLink = "<a href=\"http://www.play.com/"+strings[i]+"\">";
				if (impersonal == false || (impersonal == true && i == 2)){
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+strings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+strings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
			
			tableHTML += "<h3>Imperfect | Imperfect</h3>";
			tableHTML += "<h4 class=\"gloss\">"+getEnglishSimplePast()+", was "+English.createEnglishGerund(englishInfinitive)+", used to "+getEnglishInfinitive()+"</h4>";
			String[] imperfectStrings = getImperfectTense();
			tableHTML += "<table>";
			for (int i=0; i<imperfectStrings.length; i++){
				String wordLink = "<a href=\"http://www.play.com/"+imperfectStrings[i]+"\">";
				if (impersonal == false || (impersonal == true && i == 2)){
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+imperfectStrings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+imperfectStrings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
			
			tableHTML += "<h3>Simple Perfect | Perfect simplu</h3>";
			tableHTML += "<h4 class=\"gloss\">"+getEnglishSimplePast()+"</h4>";
			String[] preteriteStrings = getPreteriteTense(false);
			tableHTML += "<table>";
			for (int i=0; i<preteriteStrings.length; i++){
				String wordLink = "<a href=\"http://www.play.com/"+preteriteStrings[i]+"\">";
				if (impersonal == false || (impersonal == true && i == 2)){
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+preteriteStrings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+preteriteStrings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
			
			// This local holds the English past participle and hides the field of the same name;
			// it feeds the pluperfect and compound perfect glosses.
			String pastParticiple = getEnglishPastParticiple();
			
			tableHTML += "<h3>Pluperfect | Mai mult ca perfect</h3>";
			tableHTML += "<h4 class=\"gloss\">had "+pastParticiple+"</h4>";
			String[] pluperfectStrings = getPluperfectTense(false);
			tableHTML += "<table>";
			for (int i=0; i<pluperfectStrings.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
					String wordLink = "<a href=\"http://www.play.com/"+pluperfectStrings[i]+"\">";
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+pluperfectStrings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+pluperfectStrings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
			
			tableHTML += "<h3>Compound Perfect | Perfect compus</h3>";
			// An impersonal verb shows only the third-person row, so its gloss uses "has".
			if (impersonal == true){
				tableHTML += "<h4 class=\"gloss\">has "+pastParticiple+"</h4>";
			}
			else {
				tableHTML += "<h4 class=\"gloss\">have "+pastParticiple+"</h4>";
			}
			String[] perfectStrings = getPerfectTense();
			tableHTML += "<table>";
			for (int i=0; i<perfectStrings.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
					String wordLink = "<a href=\"http://www.play.com/"+perfectStrings[i]+"\">";
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+perfectStrings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+perfectStrings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
	
			tableHTML += "<h3>Future | Viitor</h3>";
			tableHTML += "<h4 class=\"gloss\">will "+getEnglishInfinitive()+"</h4>";
			String[] futureStrings = getFutureTense();
			tableHTML += "<table>";
			for (int i=0; i<futureStrings.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
					String wordLink = "<a href=\"http://www.play.com/"+futureStrings[i]+"\">";
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+futureStrings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+futureStrings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
			
			tableHTML += "<h3>Present Subjunctive | Conjunctiv prezent</h3>";
			tableHTML += "<h4 class=\"gloss\">may "+getEnglishInfinitive()+"</h4>";
			String[] subjStrings = getPresentSubj(false);
			tableHTML += "<table>";
			for (int i=0; i<subjStrings.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
					String wordLink = "<a href=\"http://www.play.com/"+subjStrings[i]+"\">";
					if (impersonal == true){
						tableHTML += "<tr><td class=\"impersonal\">"+wordLink+subjStrings[i]+"</a></td></tr>";
					}
					else {
						tableHTML += "<tr><td class=\"pronoun\">"+pronouns[i]+"</td><td class=\"verb\">"+wordLink+subjStrings[i]+"</a></td></tr>";
					}
				}
			}
			tableHTML += "</table>";
			
			tableHTML += "<h3>Imperative | Imperativ</h3>";
			if (impersonal == false){
				tableHTML += "<h4 class=\"gloss\">"+getEnglishInfinitive()+"! / don't "+getEnglishInfinitive()+" / let's "+getEnglishInfinitive()+"</h4>";
			}
			else {  
				tableHTML += "<h4 class=\"gloss\">may it (not) "+getEnglishInfinitive()+"!</h4>";
			}
			String[] imperativeStrings = getImperativeTense();
			tableHTML += "<table>";
			for (int i=0; i<imperativeStrings.length; i++){
				// Skips null entries and entries shorter than two characters, so persons left
				// unset by getImperativeTense produce no row.
				if (imperativeStrings[i] != null && imperativeStrings[i].length() > 1){
					String wordLink = "<a href=\"http://www.play.com/"+imperativeStrings[i]+"\">";
					if (impersonal == false || (impersonal == true && i == 2)){
						if (impersonal == true){
							tableHTML += "<tr><td class=\"impersonal\">\u00A1"+wordLink+imperativeStrings[i]+"!</a></td></tr>";
						}
						else {
							tableHTML += "<tr><td class=\"pronounwide\">("+pronouns[i]+")</td><td class=\"verb\">\u00A1"+wordLink+imperativeStrings[i]+"!</a></td></tr>";
						}
					}
				}
			}
			tableHTML += "</table>";
			
			tableHTML += "</body>";
			tableHTML += "</html>";
		} catch (Exception e){
			e.printStackTrace();
			tableHTML = "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
		}
		return tableHTML;
	}
	
	/**
	 * Builds, for each tense, a native list (each form prefixed by its subject pronoun, except for
	 * impersonal verbs) and an English list of the same length, so position k in one translates
	 * position k in the other. The included tenses are then concatenated in a fixed order
	 * (present, preterite, imperfect, perfect, pluperfect, future, subjunctive), which differs
	 * from setTenseFlags' parameter order. Only one of the two combined lists is returned, chosen
	 * by englishOn.
	 */
	public ArrayList<String> createAllPossibleSentences(Boolean englishOn){
		ArrayList<String> presentTenses = new ArrayList<String>();
		ArrayList<String> presentEnglishTenses = new ArrayList<String>();
		
		ArrayList<String> preteriteTenses = new ArrayList<String>();
		ArrayList<String> preteriteEnglishTenses = new ArrayList<String>();
		
		ArrayList<String> imperfectTenses = new ArrayList<String>();
		ArrayList<String> imperfectEnglishTenses = new ArrayList<String>();
		
		ArrayList<String> perfectTenses = new ArrayList<String>();
		ArrayList<String> perfectEnglishTenses = new ArrayList<String>();
		
		ArrayList<String> pluperfectTenses = new ArrayList<String>();
		ArrayList<String> pluperfectEnglishTenses = new ArrayList<String>();
		
		ArrayList<String> futureTenses = new ArrayList<String>();
		ArrayList<String> futureEnglishTenses = new ArrayList<String>();
		
		ArrayList<String> presentSubjTenses = new ArrayList<String>();
		ArrayList<String> presentSubjEnglishTenses = new ArrayList<String>();
				
		String[] presentWords; 
		Boolean makePermanent = false;
		presentWords = this.getPresentTense(makePermanent);
		// The raw English infinitive, including any "|" characters, is passed on; each helper
		// result must have an entry at every index read below.
		ArrayList<String> englishPresentTenses = English.createEnglishPresentTense(this.englishInfinitive,this.pronounsEnglish);
		for (int i=0; i < presentWords.length; i++){
			// For impersonal verbs only index 2 is added, so each tense then contributes one entry
			// instead of six.
			if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					presentTenses.add(presentWords[i]);
				}
				else {
					presentTenses.add(pronouns[i]+" "+presentWords[i]);
				}	
				presentEnglishTenses.add(englishPresentTenses.get(i));
			}
		}
		
		String[] imperfectWords = this.getImperfectTense();
		ArrayList<String> englishImperfectTenses = English.createEnglishPastProgressive(this.englishInfinitive,this.pronounsEnglish);
		for (int i=0; i < imperfectWords.length; i++){
			if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					imperfectTenses.add(imperfectWords[i]);
				}
				else {
					imperfectTenses.add(pronouns[i]+" "+imperfectWords[i]);
				}	
				imperfectEnglishTenses.add(englishImperfectTenses.get(i));
			}
		}
		String[] preteriteWords = this.getPreteriteTense(makePermanent);
		ArrayList<String> englishPreteriteTenses = English.createEnglishPastTense(this.getEnglishSimplePast(),this.pronounsEnglish);
		for (int i=0; i < preteriteWords.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					preteriteTenses.add(preteriteWords[i]);
				}
				else {
					preteriteTenses.add(pronouns[i]+" "+preteriteWords[i]);
				}	
				preteriteEnglishTenses.add(englishPreteriteTenses.get(i));
			}
		}
		String[] perfectWords = this.getPerfectTense();
		for (int i=0; i < perfectWords.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					perfectTenses.add(perfectWords[i]);
				}
				else {
					perfectTenses.add(pronouns[i]+" "+perfectWords[i]);
				}	
				// Only index 2 takes "has"; combined with pronounsEnglish, an impersonal verb
				// yields "it has" plus the participle.
				String[] perfectAux = {"have","have","has","have","have","have"};
				perfectEnglishTenses.add(pronounsEnglish[i] + " " + perfectAux[i] + " " + this.getEnglishPastParticiple());
			}
		}
		String[] pluperfectWords = this.getPluperfectTense(makePermanent);
		for (int i=0; i < pluperfectWords.length; i++){
				if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					pluperfectTenses.add(pluperfectWords[i]);
				}
				else {
					pluperfectTenses.add(pronouns[i]+" "+pluperfectWords[i]);
				}	
				pluperfectEnglishTenses.add(pronounsEnglish[i] + " had " + this.getEnglishPastParticiple());
			}
		}
		String[] futureWords = this.getFutureTense();
		for (int i=0; i < futureWords.length; i++){
			if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					futureTenses.add(futureWords[i]);
				}
				else {
					futureTenses.add(pronouns[i]+" "+futureWords[i]);
				}	
				futureEnglishTenses.add(pronounsEnglish[i] + " will " + this.getEnglishInfinitive());
			}
		}
		
		String[] presentSubjWords = this.getPresentSubj(makePermanent);
		for (int i=0; i < presentSubjWords.length; i++){
			if (impersonal == false || (impersonal == true && i == 2)){
				if (impersonal == true){
					presentSubjTenses.add(presentSubjWords[i]);
				}
				else {
					presentSubjTenses.add(pronouns[i]+" "+presentSubjWords[i]);
				}	
				presentSubjEnglishTenses.add(pronounsEnglish[i] + " may " + this.getEnglishInfinitive());
			}
		}
		
		ArrayList<String> tenses = new ArrayList<String>();
		ArrayList<String> englishTenses = new ArrayList<String>();
		if (gameTenseIncludePresent){
			tenses.addAll(presentTenses);
			englishTenses.addAll(presentEnglishTenses);
		}
		if (gameTenseIncludePreterite){
			tenses.addAll(preteriteTenses);
			englishTenses.addAll(preteriteEnglishTenses);
		}
		if (gameTenseIncludeImperfect){
			tenses.addAll(imperfectTenses);
			englishTenses.addAll(imperfectEnglishTenses);
		}
		if (gameTenseIncludePerfect){
			tenses.addAll(perfectTenses);
			englishTenses.addAll(perfectEnglishTenses);
		}
		if (gameTenseIncludePluperfect){
			tenses.addAll(pluperfectTenses);
			englishTenses.addAll(pluperfectEnglishTenses);
		}
		if (gameTenseIncludeFuture){
			tenses.addAll(futureTenses);
			englishTenses.addAll(futureEnglishTenses);
		}
		if (gameTenseIncludeSubjunctivePresent){
			tenses.addAll(presentSubjTenses);
			englishTenses.addAll(presentSubjEnglishTenses);
		}
		
		
		/*Following removes vosotros (the fifth of every six forms) if not included. */
		if (includeVosotros == false && impersonal == false){
			ArrayList<String> tenses2 = new ArrayList<String>();
			ArrayList<String> englishTenses2 = new ArrayList<String>();
			int counter = 0;
			for (int i = 0; i < tenses.size(); i++){
				if (counter != 4){
					tenses2.add(tenses.get(i));
					englishTenses2.add(englishTenses.get(i));
				}
				counter++;
				if (counter == 6){
					counter = 0;
				}
			}
			tenses = tenses2;
			englishTenses = englishTenses2;
		}
		if (englishOn){
			return englishTenses;
		} else {
			return tenses;
		}
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * Strips every "|" character, while several English helpers in this class receive the raw
	 * field with its markers.
	 */
	public String getEnglishInfinitive() {
		return englishInfinitive.replace("|", "");
	}

	public void setEnglishInfinitive(String englishInfinitive) {
		this.englishInfinitive = englishInfinitive;
	}

	
	/**
	 * For reflexive verbs the pronoun at index 2 is appended with no space; the preterite,
	 * pluperfect and future fallbacks and the link targets all use this form.
	 */
	public String getInfinitive() {
		String reflexive = infinitive;
		if (isReflexive){
			reflexive = infinitive + reflexivePronouns[2];
		}
		return reflexive;
	}

	public void setInfinitive(String infinitive) {
		this.infinitive = infinitive;
	}

	public String[] getPresent() {
		return present;
	}

	public void setPresent(String[] present) {
		this.present = present;
	}

	public String[] getImperfect() {
		return imperfect;
	}

	public void setImperfect(String[] imperfect) {
		this.imperfect = imperfect;
	}

	public String getPastRoot() {
		return pastRoot;
	}

	public void setPastRoot(String pastRoot) {
		this.pastRoot = pastRoot;
	}
	
	/**
	 * Derived and cached on first call when unset: AR adds ado to the infinitive minus two
	 * characters, and ER and IR add ido, so "comer" gives "comido". Once stored, the value stays
	 * even if the infinitive changes; setPastParticiple(null) makes the next call derive it again.
	 */
	public String getPastParticiple(){
		/* Generated from the infinitive unless already set: the root + ado/ido */
		if (pastParticiple == null){
			VerbGroup verbGroup = VerbGroup.AR;
			switch (infinitive.substring(infinitive.length()-2)){
				case "er": verbGroup = VerbGroup.ER; break;
				case "ir": verbGroup = VerbGroup.IR; break;
			}
			String stem = infinitive.substring(0, infinitive.length()-2);
			switch (verbGroup){
				case AR: pastParticiple = stem + "ado"; break;
				case IR: pastParticiple = stem + "ido"; break;
				case ER: pastParticiple = stem + "ido"; break;
			}
		}
		return pastParticiple;
	}
	
	/**
	 * Besides er and ir, this also maps a third two-character ending to IR, which the other group
	 * switches in this class do not test; everything else counts as AR.
	 */
	public VerbGroup getVerbGroup(){
		VerbGroup verbGroup = VerbGroup.AR;
		switch (infinitive.substring(infinitive.length()-2)){
			case "er": verbGroup = VerbGroup.ER; break;
			case "ir": verbGroup = VerbGroup.IR; break;
			case "\u00EDr": verbGroup = VerbGroup.IR; break;
		}
		return verbGroup;
	}
	
	/**
	 * Derived and cached on first call. AR adds ando and ER adds iendo. Stem-changing IR verbs
	 * take the preterite index 2 form minus two characters: "durmió" gives "durm" and then
	 * "durmiendo". Reflexive verbs get an accent through accentWord and then the index 2 pronoun
	 * appended. Finally a vowel followed by "ie" becomes that vowel plus "ye", so "le" + "iendo"
	 * gives "leyendo".
	 */
	public String getPresentParticiple(){
		if (presentParticiple == null){
			String stem = infinitive.substring(0, infinitive.length()-2);
			switch (getVerbGroup()){
				case AR: presentParticiple = stem + "ando"; break;
				case IR: 
					if (stemChange){
						String[] pretTenses = getPreteriteTense(true);
						String pretStem = pretTenses[2];
						stem = pretStem.substring(0, pretStem.length()-2);
					}
					presentParticiple = stem + "iendo";
				break;
				case ER: presentParticiple = stem + "iendo"; break;
			}	
			if (isReflexive){
				/*add accent to the e in iendo*/
				presentParticiple = accentWord(presentParticiple);
				String reflexive = reflexivePronouns[2];
				presentParticiple = presentParticiple+reflexive;
			}
			// These replacements run after the reflexive pronoun is appended, so they scan the
			// whole participle including the suffix.
			presentParticiple = presentParticiple.replace("aie", "aye");
			presentParticiple = presentParticiple.replace("eie", "eye");
			presentParticiple = presentParticiple.replace("oie", "oye");
			presentParticiple = presentParticiple.replace("uie", "uye");
		}
		return presentParticiple;
	}
	
	public void setPastParticiple(String pastParticiple){
		this.pastParticiple = pastParticiple;
	}

	public void setPresentParticiple(String presentParticiple) {
		this.presentParticiple = presentParticiple;
	}
	
	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPresentSingularStem() {
		return presentSingularStem;
	}

	public void setPresentSingularStem(String presentSingularStem) {
		this.presentSingularStem = presentSingularStem;
	}

	public String getPastStem() {
		return pastStem;
	}

	public void setPastStem(String pastStem) {
		this.pastStem = pastStem;
	}

	public String getPastStemPlural() {
		return pastStemPlural;
	}

	public void setPastStemPlural(String pastStemPlural) {
		this.pastStemPlural = pastStemPlural;
	}

	public int getConfidenceLevel() {
		return confidenceLevel;
	}
	

	public void setConfidenceLevel(int confidenceLevel) {
		this.confidenceLevel = confidenceLevel;
	}

	public int getFails() {
		return fails;
	}

	public void setFails(int fails) {
		this.fails = fails;
	}

	public Boolean getIsLearnt() {
		return isLearnt;
	}

	public void setIsLearnt(Boolean isLearnt) {
		this.isLearnt = isLearnt;
	}
	
	public String[] getFuture(){
		return future;
	}
	
	public void setFuture(String[] future){
		this.future = future;
	}

	public String[] getConditional() {
		return conditional;
	}

	public void setConditional(String[] conditional) {
		this.conditional = conditional;
	}
	
	public String[] getPastHistoric() {
		return pastHistoric;
	}

	public void setPastHistoric(String[] pastHistoric) {
		this.pastHistoric = pastHistoric;
	}
	
	public String[] getPresentSubjunctive(){
		return presentSubjunctive;
	}
	
	public void setPresentSubjunctive(String[] presentSubjunctive){
		this.presentSubjunctive = presentSubjunctive;
	}
	
	public String[] getImperfectSubjunctive(){
		return imperfectSubjunctive;
	}
	
	public void setImperfectSubjunctive(String[] imperfectSubjunctive){
		this.imperfectSubjunctive = imperfectSubjunctive;
	}

	public String[] getImperative() {
		return imperative;
	}

	public void setImperative(String[] imperative) {
		this.imperative = imperative;
	}

	/**
	 * Falls back to the English simple past, which may itself be derived, and stores it, so later
	 * calls return that value.
	 */
	public String getEnglishPastParticiple() {
		if (englishPastParticiple == null){
			englishPastParticiple = getEnglishSimplePast();
		}
		return englishPastParticiple;
	}

	public void setEnglishPastParticiple(String englishPastParticiple) {
		this.englishPastParticiple = englishPastParticiple;
	}
	
	/**
	 * Derived once from the raw English infinitive by the English helper and cached;
	 * setEnglishSimplePast replaces it, including a value already cached.
	 */
	public String getEnglishSimplePast(){
		if (englishSimplePast == null){
			englishSimplePast = English.createRegularSimplePast(englishInfinitive);
		}
		return englishSimplePast;
	}
	
	public void setEnglishSimplePast(String englishSimplePast){
		this.englishSimplePast = englishSimplePast;
	}

	public String[] getPreterite() {
		return preterite;
	}

	public void setPreterite(String[] preterite) {
		this.preterite = preterite;
	}
	
	public Boolean getImpersonal() {
		return impersonal;
	}

	/**
	 * Setting true replaces index 2 of this verb's English pronouns with "it"; setting false
	 * afterward leaves that entry as it is.
	 */
	public void setImpersonal(Boolean impersonal) {
		this.impersonal = impersonal;
		if (this.impersonal == true){
			this.pronounsEnglish[2] = "it";
		}
	}

	public String[] getPluperfect() {
		return pluperfect;
	}

	public void setPluperfect(String[] pluperfect) {
		this.pluperfect = pluperfect;
	}
	
	/**
	 * Replaces the static locale, so the change applies to every Verb instance, not only this one.
	 */
	public void setVoiceIberian(Boolean spain){
		if (spain){
			locale = new Locale("es","ES");
		}
		else {
			locale = new Locale("spa","MEX");
		}
	}
	
	public String transliterate(String spanish){
		return spanish;
	}
}
