package com.renrirex.epass2.util.network;

import java.io.Serializable;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A range of IP addresses from a start address to an end address, both included. IPv4 and IPv6
 * addresses are compared as unsigned numbers; an address of the other family is never included.
 */
public class IPRange implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String myStartIP;
    private final String myEndIP;
    private final int myLength;
    private final BigInteger myStart;
    private final BigInteger myEnd;

    /**
     * @throws UnknownHostException when an address can not be read
     */
    public IPRange(String startIP, String endIP) throws UnknownHostException {
        InetAddress start = InetAddress.getByName(startIP.trim());
        InetAddress end = InetAddress.getByName(endIP.trim());
        myStartIP = start.getHostAddress();
        myEndIP = end.getHostAddress();
        myLength = start.getAddress().length;
        myStart = new BigInteger(1, start.getAddress());
        myEnd = new BigInteger(1, end.getAddress());
    }

    public String getStartIP() {
        return myStartIP;
    }

    public String getEndIP() {
        return myEndIP;
    }

    /**
     * @return true when the address lies between the start and the end address; false also
     * when it can not be read
     */
    public boolean includeIP(String ip) {
        byte[] address;
        try {
            address = InetAddress.getByName(ip.trim()).getAddress();
        } catch (UnknownHostException ex) {
            return false;
        }
        if (address.length != myLength) {
            return false;
        }
        BigInteger value = new BigInteger(1, address);
        return myStart.compareTo(value) <= 0 && value.compareTo(myEnd) <= 0;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IPRange)) {
            return false;
        }
        IPRange other = (IPRange) obj;
        return myStartIP.equals(other.myStartIP) && myEndIP.equals(other.myEndIP);
    }

    public int hashCode() {
        return myStartIP.hashCode() * 31 + myEndIP.hashCode();
    }

    public String toString() {
        return "IPRange[" + myStartIP + " - " + myEndIP + "]";
    }
}
