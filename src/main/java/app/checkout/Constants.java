package app.checkout;

/**
 * Constants.java is a class file for storing constants
 */
public final class Constants
{
    public static final Boolean disabled = false;
}
