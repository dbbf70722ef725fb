/*
 * Holds the design groups of a gift card product, with one nested object per occasion. Gson fills
 * each from a JSON key that mixes spaces, braces and sometimes apostrophes. Keys are matched
 * exactly, so a field stays null when its key is absent or written differently. The getters and
 * setters only read and replace those references. Being Serializable, it passes through Java
 * serialization with its enclosing product record, provided each non-null design object is
 * serializable as well.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, adding or renaming a design field changes the derived value.
 * Earlier serialized copies then can no longer be read.
 */
public class Themes implements Serializable {

    @SerializedName("woohoo Best Wishes Design{Best Wishes}")
    @Expose
    private WoohooBestWishesDesignBestWishes woohooBestWishesDesignBestWishes;
    /**
     * The birthday group maps to a class whose fields use the keys bd1 to bd5 and bdi, mirroring
     * the best wishes group's shape.
     */
    @SerializedName("woohoo Birthday Design{Happy Birthday}")
    @Expose
    private WoohooBirthdayDesignHappyBirthday woohooBirthdayDesignHappyBirthday;
    @SerializedName("woohoo Anniversary Design{Anniversary}")
    @Expose
    private WoohooAnniversaryDesignAnniversary woohooAnniversaryDesignAnniversary;
    @SerializedName("woohoo Wedding Design{Wedding}")
    @Expose
    private WoohooWeddingDesignWedding woohooWeddingDesignWedding;
    @SerializedName("woohoo I Love You Design{I Love You}")
    @Expose
    private WoohooILoveYouDesignILoveYou woohooILoveYouDesignILoveYou;
    /**
     * Gson fills this only when the JSON key matches the annotation exactly, braced part included.
     * A key written without the braces is ignored and this field stays null.
     */
    @SerializedName("woohoo Congratulations Design{Congratulations}")
    @Expose
    private WoohooCongratulationsDesignCongratulations woohooCongratulationsDesignCongratulations;
    @SerializedName("woohoo Thank You Design{Thank You}")
    @Expose
    private WoohooThankYouDesignThankYou woohooThankYouDesignThankYou;
    @SerializedName("woohoo Friendship Day Design{Friendship Day}")
    @Expose
    private WoohooFriendshipDayDesignFriendshipDay woohooFriendshipDayDesignFriendshipDay;
    @SerializedName("woohoo Rakshabandhan Design{Rakshabandhan}")
    @Expose
    private WoohooRakshabandhanDesignRakshabandhan woohooRakshabandhanDesignRakshabandhan;
    /**
     * The apostrophe in Teacher's Day becomes a capital S in the Java name. Only the annotation's
     * string, apostrophe included, decides what Gson matches.
     */
    @SerializedName("woohoo Teachers Day Design{Teacher's Day}")
    @Expose
    private WoohooTeachersDayDesignTeacherSDay woohooTeachersDayDesignTeacherSDay;
    @SerializedName("woohoo Diwali Design{Diwali}")
    @Expose
    private WoohooDiwaliDesignDiwali woohooDiwaliDesignDiwali;
    /**
     * This key spells christmas in lower case, while the other keys capitalise the occasion word.
     * Gson matches names case-sensitively, so changing it to Christmas would leave the field null.
     */
    @SerializedName("woohoo christmas Design{Merry Christmas}")
    @Expose
    private WoohooChristmasDesignMerryChristmas woohooChristmasDesignMerryChristmas;
    @SerializedName("woohoo New Year Design{Happy New Year}")
    @Expose
    private WoohooNewYearDesignHappyNewYear woohooNewYearDesignHappyNewYear;
    /**
     * Same apostrophe handling as the Teacher's Day field: the key keeps Valentine's, while the
     * Java type and field use ValentineS.
     */
    @SerializedName("woohoo Valentines Day Design{Valentine's Day}")
    @Expose
    private WoohooValentinesDayDesignValentineSDay woohooValentinesDayDesignValentineSDay;
    /**
     * This is the last of fifteen design fields. Gson skips any further design key in the JSON,
     * since it ignores unknown keys by default.
     */
    @SerializedName("woohoo Holi Design{Holi}")
    @Expose
    private WoohooHoliDesignHoli woohooHoliDesignHoli;

    /**
     * Returns the stored reference itself, so changes made through it show in this Themes object.
     * It returns null when the key was absent.
     */
    public WoohooBestWishesDesignBestWishes getWoohooBestWishesDesignBestWishes() {
        return woohooBestWishesDesignBestWishes;
    }

    /**
     * Replaces the reference without checks; passing null clears that design.
     */
    public void setWoohooBestWishesDesignBestWishes(WoohooBestWishesDesignBestWishes woohooBestWishesDesignBestWishes) {
        this.woohooBestWishesDesignBestWishes = woohooBestWishesDesignBestWishes;
    }

    public WoohooBirthdayDesignHappyBirthday getWoohooBirthdayDesignHappyBirthday() {
        return woohooBirthdayDesignHappyBirthday;
    }

    public void setWoohooBirthdayDesignHappyBirthday(WoohooBirthdayDesignHappyBirthday woohooBirthdayDesignHappyBirthday) {
        this.woohooBirthdayDesignHappyBirthday = woohooBirthdayDesignHappyBirthday;
    }

    public WoohooAnniversaryDesignAnniversary getWoohooAnniversaryDesignAnniversary() {
        return woohooAnniversaryDesignAnniversary;
    }

    public void setWoohooAnniversaryDesignAnniversary(WoohooAnniversaryDesignAnniversary woohooAnniversaryDesignAnniversary) {
        this.woohooAnniversaryDesignAnniversary = woohooAnniversaryDesignAnniversary;
    }

    public WoohooWeddingDesignWedding getWoohooWeddingDesignWedding() {
        return woohooWeddingDesignWedding;
    }

    public void setWoohooWeddingDesignWedding(WoohooWeddingDesignWedding woohooWeddingDesignWedding) {
        this.woohooWeddingDesignWedding = woohooWeddingDesignWedding;
    }

    public WoohooILoveYouDesignILoveYou getWoohooILoveYouDesignILoveYou() {
        return woohooILoveYouDesignILoveYou;
    }

    public void setWoohooILoveYouDesignILoveYou(WoohooILoveYouDesignILoveYou woohooILoveYouDesignILoveYou) {
        this.woohooILoveYouDesignILoveYou = woohooILoveYouDesignILoveYou;
    }

    public WoohooCongratulationsDesignCongratulations getWoohooCongratulationsDesignCongratulations() {
        return woohooCongratulationsDesignCongratulations;
    }

    public void setWoohooCongratulationsDesignCongratulations(WoohooCongratulationsDesignCongratulations woohooCongratulationsDesignCongratulations) {
        this.woohooCongratulationsDesignCongratulations = woohooCongratulationsDesignCongratulations;
    }

    public WoohooThankYouDesignThankYou getWoohooThankYouDesignThankYou() {
        return woohooThankYouDesignThankYou;
    }

    public void setWoohooThankYouDesignThankYou(WoohooThankYouDesignThankYou woohooThankYouDesignThankYou) {
        this.woohooThankYouDesignThankYou = woohooThankYouDesignThankYou;
    }

    public WoohooFriendshipDayDesignFriendshipDay getWoohooFriendshipDayDesignFriendshipDay() {
        return woohooFriendshipDayDesignFriendshipDay;
    }

    public void setWoohooFriendshipDayDesignFriendshipDay(WoohooFriendshipDayDesignFriendshipDay woohooFriendshipDayDesignFriendshipDay) {
        this.woohooFriendshipDayDesignFriendshipDay = woohooFriendshipDayDesignFriendshipDay;
    }

    public WoohooRakshabandhanDesignRakshabandhan getWoohooRakshabandhanDesignRakshabandhan() {
        return woohooRakshabandhanDesignRakshabandhan;
    }

    public void setWoohooRakshabandhanDesignRakshabandhan(WoohooRakshabandhanDesignRakshabandhan woohooRakshabandhanDesignRakshabandhan) {
        this.woohooRakshabandhanDesignRakshabandhan = woohooRakshabandhanDesignRakshabandhan;
    }

    public WoohooTeachersDayDesignTeacherSDay getWoohooTeachersDayDesignTeacherSDay() {
        return woohooTeachersDayDesignTeacherSDay;
    }

    public void setWoohooTeachersDayDesignTeacherSDay(WoohooTeachersDayDesignTeacherSDay woohooTeachersDayDesignTeacherSDay) {
        this.woohooTeachersDayDesignTeacherSDay = woohooTeachersDayDesignTeacherSDay;
    }

    public WoohooDiwaliDesignDiwali getWoohooDiwaliDesignDiwali() {
        return woohooDiwaliDesignDiwali;
    }

    public void setWoohooDiwaliDesignDiwali(WoohooDiwaliDesignDiwali woohooDiwaliDesignDiwali) {
        this.woohooDiwaliDesignDiwali = woohooDiwaliDesignDiwali;
    }

    public WoohooChristmasDesignMerryChristmas getWoohooChristmasDesignMerryChristmas() {
        return woohooChristmasDesignMerryChristmas;
    }

    public void setWoohooChristmasDesignMerryChristmas(WoohooChristmasDesignMerryChristmas woohooChristmasDesignMerryChristmas) {
        this.woohooChristmasDesignMerryChristmas = woohooChristmasDesignMerryChristmas;
    }

    public WoohooNewYearDesignHappyNewYear getWoohooNewYearDesignHappyNewYear() {
        return woohooNewYearDesignHappyNewYear;
    }

    public void setWoohooNewYearDesignHappyNewYear(WoohooNewYearDesignHappyNewYear woohooNewYearDesignHappyNewYear) {
        this.woohooNewYearDesignHappyNewYear = woohooNewYearDesignHappyNewYear;
    }

    public WoohooValentinesDayDesignValentineSDay getWoohooValentinesDayDesignValentineSDay() {
        return woohooValentinesDayDesignValentineSDay;
    }

    public void setWoohooValentinesDayDesignValentineSDay(WoohooValentinesDayDesignValentineSDay woohooValentinesDayDesignValentineSDay) {
        this.woohooValentinesDayDesignValentineSDay = woohooValentinesDayDesignValentineSDay;
    }

    /**
     * A product whose JSON offers no Holi design returns null here, so guard before reading the
     * returned object's fields.
     */
    public WoohooHoliDesignHoli getWoohooHoliDesignHoli() {
        return woohooHoliDesignHoli;
    }

    public void setWoohooHoliDesignHoli(WoohooHoliDesignHoli woohooHoliDesignHoli) {
        this.woohooHoliDesignHoli = woohooHoliDesignHoli;
    }




}
