/*
 * Groups eleven already-found views of one screen as public final fields, with no root view and no
 * ViewBinding contract. itemSwitchNotif and switchVoice are the two Switch fields, itemBack is the
 * only ImageView, and the other eight are TextViews, including the pair itemUnitKm and itemUnitMl.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

/** Binding of the settings screen (fragment_settings); SettingsFragment looks the views up itself. */
public final class SettingsBinding {
  public final ImageView itemBack;

  public final TextView itemHelp;

  public final TextView itemPolicy;

  public final TextView itemProfile;

  public final TextView itemRate;

  public final TextView itemSpeeps;

  public final Switch itemSwitchNotif;

  public final TextView itemTerms;

  public final TextView itemUnitKm;

  public final TextView itemUnitMl;

  public final Switch switchVoice;

  /**
   * Each argument is stored as given with no null check, so a null shows up only when that field
   * is used.
   */
  public SettingsBinding(ImageView itemBack, TextView itemHelp, TextView itemPolicy, TextView itemProfile,
      TextView itemRate, TextView itemSpeeps, Switch itemSwitchNotif, TextView itemTerms, TextView itemUnitKm,
      TextView itemUnitMl, Switch switchVoice) {
    this.itemBack = itemBack;
    this.itemHelp = itemHelp;
    this.itemPolicy = itemPolicy;
    this.itemProfile = itemProfile;
    this.itemRate = itemRate;
    this.itemSpeeps = itemSpeeps;
    this.itemSwitchNotif = itemSwitchNotif;
    this.itemTerms = itemTerms;
    this.itemUnitKm = itemUnitKm;
    this.itemUnitMl = itemUnitMl;
    this.switchVoice = switchVoice;
  }
}
