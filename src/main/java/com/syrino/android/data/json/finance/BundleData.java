package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.models.spaces.FlexSpaceImpl;
import com.syrino.android.app.models.spaces.api.OwnableSpace;
import com.syrino.android.data.json.space.SpaceData;
import com.syrino.android.features.customfields.models.CustomField;

import java.util.ArrayList;
import java.util.List;

/**
 * A bundle in full: its plans and the spaces (products) it gives access to. Written in Java because
 * Kotlin callers read its state both as properties and as calls (isNotFreeOrNonpaid and
 * isNotFreeOrNonpaid()).
 */
public class BundleData extends BundleThinData {
    @SerializedName("nonpaid")
    public boolean nonpaid;

    @SerializedName("plans")
    public List<PlanData> plans = new ArrayList<>();

    @SerializedName("suggested_plan")
    public PlanData suggestedPlan;

    @SerializedName("products")
    public List<SpaceData> productData = new ArrayList<>();

    @SerializedName("associated_space")
    public SpaceData associatedSpace;

    // The profile questions a visitor answers to request access through it.
    @SerializedName("profile_questions")
    public List<CustomField> profileQuestions = new ArrayList<>();

    // When the bundle was archived; blank while it is not.
    @SerializedName("archived_at")
    public String archivedAt = "";

    @SerializedName("avatar_urls")
    public List<String> avatarUrls = new ArrayList<>();

    // Whether every profile question must be answered, or none.
    @SerializedName("all_questions_required")
    public boolean allQuestionsRequired;

    @SerializedName("all_questions_optional")
    public boolean allQuestionsOptional;

    public long getId() {
        return getBundleId();
    }

    public void setId(long id) {
        setBundleId(id);
    }

    public String getName() {
        return getBundleName();
    }

    public void setName(String name) {
        setBundleName(name);
    }

    /** Free of charge, but not a paid bundle given away. */
    public boolean isNonpaid() {
        return nonpaid;
    }

    /** Costs something: neither free nor nonpaid. */
    public boolean isNotFreeOrNonpaid() {
        return !isFree() && !nonpaid;
    }

    public PlanData getFirstPlan() {
        return plans.isEmpty() ? null : plans.get(0);
    }

    public PlanData getSecondPlan() {
        return plans.size() < 2 ? null : plans.get(1);
    }

    public PlanData getSuggestedPlan() {
        return suggestedPlan != null ? suggestedPlan : (plans.isEmpty() ? null : plans.get(0));
    }

    /** The spaces the bundle gives access to. */
    public List<OwnableSpace> getProducts() {
        List<OwnableSpace> spaces = new ArrayList<>();
        for (SpaceData data : productData) spaces.add(new FlexSpaceImpl(data));
        return spaces;
    }

    /** Gives access to more than one space. */
    public boolean isMultiProductBundle() {
        return productData.size() > 1;
    }

    public SpaceData getAssociatedSpace() {
        return associatedSpace;
    }
}
