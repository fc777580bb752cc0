/*
 * Refund amount reported for a booked ticket, looked up by its tin.
 */
package psl.api.ssapi.model;

public class CancellationData {
	public Double refundAmount;
}
