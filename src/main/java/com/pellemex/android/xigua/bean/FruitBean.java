/*
 * Holds one fruit record: a number string, an image resource name, a name, a category and three
 * trait texts. It is Serializable so lists of it can travel in an Intent Bundle, and Gson converts
 * single beans to and from JSON for the daily pick.
 */
package com.pellemex.android.xigua.bean;

import java.io.Serializable;

public class FruitBean implements Serializable {

    private String number;
    private String image;
    private String name;
    private String type;
    private String traitA;
    private String traitB;
    private String traitC;

    /**
     * Each getter returns an empty string instead of null, so callers can use equals or contains
     * on the result without a null check. Setters store the value as given, null included.
     */
    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTraitA() {
        return traitA == null ? "" : traitA;
    }

    public void setTraitA(String traitA) {
        this.traitA = traitA;
    }

    public String getTraitB() {
        return traitB == null ? "" : traitB;
    }

    public void setTraitB(String traitB) {
        this.traitB = traitB;
    }

    public String getTraitC() {
        return traitC == null ? "" : traitC;
    }

    public void setTraitC(String traitC) {
        this.traitC = traitC;
    }
}
