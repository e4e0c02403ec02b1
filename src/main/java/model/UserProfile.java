package model;

/**
 * The user as the page hands it to pushLogin / the analytics login (JSON); no field of it is read.
 */
public final class UserProfile {
}
