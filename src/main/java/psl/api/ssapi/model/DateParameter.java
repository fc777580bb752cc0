package psl.api.ssapi.model;

// The date of journey, as yyyy-MM-dd
public class DateParameter {
	private final String date;

	public DateParameter(String date) {
		this.date = date;
	}

	/**
	 * Returns the date unchanged, e.g. "2026-12-24", with no format check.
	 */
	public String toString() {
		return date;
	}
}
