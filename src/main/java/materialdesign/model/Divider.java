package materialdesign.model;

/**
 * Marker type for the drawer items' optional dividers; none are passed at present.
 */
public class Divider {
}
