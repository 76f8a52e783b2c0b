package common;

/**
 * A section header of the SpotMan menu: its title only, as the plain row binds it.
 */
public class SpotManSectionHeaderRowInflater extends BasicRowInflater {
}
