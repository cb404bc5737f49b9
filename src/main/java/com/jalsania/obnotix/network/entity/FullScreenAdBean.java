/*
 * Wraps a full-screen ad response and defines value equality for the ad and its channels, so
 * instances can be compared or used as hash keys. Bean equality and hash delegate straight to
 * value, so two beans are equal exactly when their ads are. An ad's identity is its image URL plus
 * its start and end times; destinationKey, the show limits and channels are ignored. A channel's
 * identity is its image URL alone.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class FullScreenAdBean extends BTBean{

	public FullScreenAd value;
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FullScreenAdBean)) {
			return false;
		}
		FullScreenAdBean other = (FullScreenAdBean)o;
		return this.value.equals(other.value);
	}
	
	@Override
	public int hashCode() {
		return this.value.hashCode();
	}
	
	public static class FullScreenAd {
		
		public String imgUrl;
		public String startTime;
		public String endTime;
		public int destinationKey;
		public int showTimesPerDay;
		public int showTimesPerUser;
		public List<FullScreenAdChannel> channels;	
		
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof FullScreenAd)) {
				return false;
			}
			FullScreenAd other = (FullScreenAd)o;
			// Two ads with the same image and time window but different showTimesPerDay, for
			// example 1 and 3, compare equal.
			return this.imgUrl.equals(other.imgUrl) && this.startTime.equals(other.startTime) && this.endTime.equals(other.endTime);
		}
		
		@Override
		public int hashCode() {
			// Sums the hashes of the same three fields that equals compares, so equal ads hash
			// alike; a sum past the int range simply wraps.
			return this.startTime.hashCode() + this.endTime.hashCode() + this.imgUrl.hashCode();
		}
	}
	
	/**
	 * Declared as an inner, non-static class, so each channel instance belongs to an enclosing
	 * FullScreenAdBean instance.
	 */
	public class FullScreenAdChannel {
		
		public String channelName;
		public String channelImgUrl;
		
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof FullScreenAdChannel)) {
				return false;
			}
			FullScreenAdChannel other = (FullScreenAdChannel)o;
			return this.channelImgUrl.equals(other.channelImgUrl);
		}
		
		@Override
		public int hashCode() {
			return channelImgUrl.hashCode();
		}
	}
}
