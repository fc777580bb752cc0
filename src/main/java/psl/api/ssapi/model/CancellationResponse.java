/*
 * Refund returned after cancelling some seats of a ticket.
 */
package psl.api.ssapi.model;

public class CancellationResponse {
	public Double refundAmount;
}
