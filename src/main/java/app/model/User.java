/*
 * Serializable account record: identity and session strings, profile numbers kept as int codes
 * (gender, lifestyle, fitness level), preference flags, and two SelectableTag lists for goals and
 * tags. The name methods turn the int codes and the checked tags into display text.
 * parseBirthdayTime turns the birthday string into epoch milliseconds but leaves birthdayTime
 * untouched, so the two stay separate until setBirthdayTime is called.
 */
package app.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class User implements Serializable {
    private int id;
    private String name = "";
    private String birthday = "";
    private String sessionId = "";
    /**
     * Defaults to 1, so a new User reports "Male" from getGenderName.
     */
    private int gender = 1;
    private int lifestyle;
    /**
     * notification and voice start true; miles and fit start false.
     */
    private boolean notification = true;
    private boolean miles;
    private boolean fit;
    private boolean voice = true;
    private int fitneslevel;
    /**
     * Unlike the other strings here, accessToken starts null.
     */
    private String accessToken;
    private int height;
    private int weight;
    private long steeps;
    /**
     * Both lists are null until set; the name-joining methods then return an empty string.
     */
    private ArrayList<SelectableTag> userGoals;
    private ArrayList<SelectableTag> userTags;
    private long birthdayTime;

    public String getAccessToken() {
        return accessToken;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the same field as getBirthday.
     */
    public String getBirthdayString() {
        return birthday;
    }

    public long getBirthdayTime() {
        return birthdayTime;
    }

    /**
     * Expects day, full month name and year, such as "05 March 1990", read with the default locale
     * and time zone. The result is that day's local midnight in epoch milliseconds, and an empty
     * birthday gives 0.
     */
    public long parseBirthdayTime() {
        try {
            if (birthday.length() > 0) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
                Date date = format.parse(birthday);
                return date.getTime();
            } else return 0;
        } catch (Throwable e) {
            // A ParseException from unreadable text, or the NullPointerException from a null
            // birthday, reaches the caller unwrapped. The throw keyword only tells the compiler
            // that this branch ends, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    /**
     * Collects the names of checked tags in list order and joins them with ", ". For example, A
     * checked, B not and C checked gives "A, C"; a null list or no checked tags gives "".
     */
    public String getSelectedTagNames() {
        StringBuilder builderTags = new StringBuilder();
        if (userTags != null) {
            ArrayList<String> list = new ArrayList<>();
            for (SelectableTag selectableTag : userTags) {
                if (selectableTag.isChecked())
                    list.add(selectableTag.getName());
            }
            // The separator goes after every name but the last, so no trailing comma appears.
            for (int x = 0; x < list.size(); x++) {
                builderTags.append(list.get(x));
                if (x < list.size() - 1)
                    builderTags.append(", ");
            }
        }
        return builderTags.toString();
    }

    public boolean isFit() {
        return fit;
    }

    public int getFitnessLevel() {
        return fitneslevel;
    }

    public int getGender() {
        return gender;
    }

    /**
     * 0 maps to Female, 1 to Male, and any other code, negatives included, to Other.
     */
    public String getGenderName() {
        String s = "Other";
        switch (gender) {
            case 0:
                s = "Female";
                break;
            case 1:
                s = "Male";
                break;
        }
        return s;
    }

    /**
     * Same joining rule as getSelectedTagNames, applied to userGoals.
     */
    public String getSelectedGoalNames() {
        StringBuilder builderGoals = new StringBuilder();
        if (userGoals != null) {
            ArrayList<String> list = new ArrayList<>();
            for (SelectableTag selectableTag : userGoals) {
                if (selectableTag.isChecked())
                    list.add(selectableTag.getName());
            }
            for (int x = 0; x < list.size(); x++) {
                builderGoals.append(list.get(x));
                if (x < list.size() - 1)
                    builderGoals.append(", ");
            }
        }
        return builderGoals.toString();
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    /**
     * 0 is Beginner, 1 Intermediate, and every other value Advanced, so the default 0 shows as
     * Beginner.
     */
    public String getFitnessLevelName() {
        String s = "Advanced";
        switch (fitneslevel) {
            case 0:
                s = "Beginner";
                break;
            case 1:
                s = "Intermediate";
                break;
        }
        return s;
    }

    /**
     * 0 is Sedentary, 1 Moderately active, and any other value Active.
     */
    public String getLifestyleName() {
        String s = "Active";
        switch (lifestyle) {
            case 0:
                s = "Sedentary";
                break;
            case 1:
                s = "Moderately active";
                break;
        }
        return s;
    }

    public int getLifestyle() {
        return lifestyle;
    }

    public boolean isMiles() {
        return miles;
    }

    public String getName() {
        return name;
    }

    public boolean isNotification() {
        return notification;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSteeps() {
        return steeps;
    }

    public ArrayList<SelectableTag> getUserGoals() {
        return userGoals;
    }

    public ArrayList<SelectableTag> getUserTags() {
        return userTags;
    }

    public boolean isVoice() {
        return voice;
    }

    public int getWeight() {
        return weight;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayTime(long birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public void setFit(boolean fit) {
        this.fit = fit;
    }

    public void setFitnessLevel(int fitneslevel) {
        this.fitneslevel = fitneslevel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLifestyle(int lifestyle) {
        this.lifestyle = lifestyle;
    }

    public void setMiles(boolean miles) {
        this.miles = miles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSteeps(long steeps) {
        this.steeps = steeps;
    }

    public void setUserGoals(ArrayList<SelectableTag> userGoals) {
        this.userGoals = userGoals;
    }

    public void setUserTags(ArrayList<SelectableTag> userTags) {
        this.userTags = userTags;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it raises no ClassCastException. At the call
        // site T is inferred as RuntimeException, which needs no throws clause.
        throw (T) thrown;
    }
}
