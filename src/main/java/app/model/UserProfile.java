/*
 * Holds a profile's name, birthday, height, weight, activity level and fitness goals as plain
 * fields. Every field except id has a getter and a setter, and there is no other logic.
 */
package app.model;

import java.io.Serializable;

public final class UserProfile implements Serializable {
    /**
     * No method here reads or writes id, so a new instance keeps 0.
     */
    private int id;
    /**
     * Unlike the other string fields, name has no initial value and stays null until setName is
     * called.
     */
    private String name;
    private String birthday = "";
    private int height;
    private int weight;
    /**
     * Kept as text, whereas User stores lifestyle as an int code and maps it to a name in
     * getLifestyleName.
     */
    private String activity_level = "";
    private String fitness_goals = "";

    public String getActivityLevel() {
        return activity_level;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFitnessGoals() {
        return fitness_goals;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public void setActivityLevel(String activity_level) {
        this.activity_level = activity_level;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFitnessGoals(String fitness_goals) {
        this.fitness_goals = fitness_goals;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
