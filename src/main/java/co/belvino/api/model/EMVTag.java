package co.belvino.api.model;

//  EMV Tag name ====  Tag value
//==================================
//Application PAN		0x5A
//Card Expiration		0x5F24
//Transaction Amount	0x9F02
//Cardholder Name   0x5F20
//Terminal capabilities	0x9F33
//Transaction Date	0x9A
//Track 2 equivalent data	0x57
//PAN sequence number	0x5F34
//Additional amount	0x9F03
//Application cryptogram	0x9F26
//Application Interchange profile	0x82
//Application Transaction Counter (ATC)	0x9F36
//Unpredictable number	0x9F37
//Terminal verification result (TVR)	0x95
//Transaction type                                        0x9C
//Issuer application data	0x9F10
//Application identifier	0x9F06
//Application version number	0x9F09
//Cryptogram information data	0x9F27
//Cardholder verification method (CVM) results	0x9F34
//Terminal type	0x9F35
//Transaction status information (TSI)	0x9B
//Application Dedicated File (DF) name	0x4F
//Application version number	0x9F08
//Application usage control	0x9F07
//Issuer country code	0x5F28
//Issuer Action Code – Default                0x9F0D
//Issuer Action Code – Denial                    0x9F0E
//Issuer Action Code - Online                    0x9F0F
//Issuer Code Table Index                             0x9F11
//Issuer identification number (IIN)	0x42
//Transaction time	0x9F21
//PAN entry mode	0x9F39
//Dedicated File (DF) Name	0x84
//Application label	0x50
//Application Preferred Name	0x9F12
//Transaction currency code	0x5F2A
//Terminal country code	0x9F1A
//Account type	0x5F57
//Terminal identification	0x9F1C
//Interface Device (IFD) Serial Number    9F1E
//Transaction sequence number	0x9F41
//Data authentication code	0x9F45
//Response           Authorization Code                      0x89
//Response            Authorization Response Code       0x8A
//Response            Issuer Authentication Data          0x91
//Response            Issuer Script Template #1              0x71
//Response            Issuer Script Template #2              0x72

public enum EMVTag {

    /**
     * Each constant holds its tag as text in the form listed in the table above, mostly with a 0x
     * prefix. Lookups must use that exact text.
     */
    APPLICATION_PAN("0x5A"),
    CARD_EXPIRATION("0x5F24"),
    TRANSACTION_AMOUNT("0x9F02"),
    CARDHOLDER_NAME("0x5F20"),
    TERMINAL_CAPABILITIES("0x9F33"),
    TRANSACTION_DATE("0x9A"),
    TRACK2_EQUIVALENT("0x57"),
    PAN_SEQUENCE("0x5F34"),
    ADDITIONAL_AMOUNT("0x9F03"),
    APPLICATION_CRYPTOGRAM("0x9F26"),
    APPLICATION_INTERCHANGE_PROFILE("0x82"),
    APPLICATION_TRANSACTION_COUNTER("0x9F36"),
    UNPREDICTABLE_NUMBER("0x9F37"),
    TERMINAL_VERIFICATION_RESULT("0x95"),
    TRANSACTION_TYPE("0x9C"),
    ISSUER_APPLICATION_DATA("0x9F10"),
    APPLICATION_IDENTIFIER("0x9F06"),
    /**
     * The table has two application version number entries, so the tag is added to each constant
     * name to tell them apart.
     */
    APPLICATION_VERSION_NUMBER_9F09("0x9F09"),
    CRYPTOGRAM_INFORMATION_DATA("0x9F27"),
    CARDHOLDER_VERIFICATION_METHOD_RESULTS("0x9F34"),
    TERMINAL_TYPE("0x9F35"),
    TRANSACTION_STATUS_INFORMATION("0x9B"),
    APPLICATION_DEDICATED_FILE_NAME("0x4F"),
    APPLICATION_VERSION_NUMBER_9F08("0x9F08"),
    APPLICATION_USAGE_CONTROL("0x9F07"),
    ISSUER_COUNTRY_CODE("0x5F28"),
    ISSUER_ACTION_CODE_DEFAULT("0x9F0D"),
    ISSUER_ACTION_CODE_DENIAL("0x9F0E"),
    ISSUER_ACTION_CODE_ONLINE("0x9F0F"),
    ISSUER_CODE_TABLE_INDEX("0x9F11"),
    ISSUER_IDENTIFICATION_NUMBER("0x42"),
    TRANSACTION_TIME("0x9F21"),
    PAN_ENTRY_MODE("0x9F39"),
    DEDICATED_FILE_NAME("0x84"),
    APPLICATION_LABEL("0x50"),
    APPLICATION_PREFERRED_NAME("0x9F12"),
    TRANSACTION_CURRENCY_CODE("0x5F2A"),
    TERMINAL_COUNTRY_CODE("0x9F1A"),
    ACCOUNT_TYPE("0x5F57"),
    TERMINAL_IDENTIFICATION("0x9F1C"),
    INTERFACE_DEVICE_SERIAL_NUMBER("0x9F1E"),
    TRANSACTION_SEQUENCE_NUMBER("0x9F41"),
    DATA_AUTHENTICATION_CODE("0x9F45"),
    RESPONSE_AUTHORIZATION_CODE("0x89"),
    RESPONSE_AUTHORIZATION_RESPONSE_CODE("0x8A"),
    RESPONSE_ISSUER_AUTHENTICATION_DATA("0x91"),
    RESPONSE_ISSUER_SCRIPT_TEMPLATE_1("0x71"),
    RESPONSE_ISSUER_SCRIPT_TEMPLATE_2("0x72");

    private String tag;

    EMVTag(String tag) {
        this.tag = tag;
    }

    public String tag() {
        return tag;
    }

    /**
     * Linear scan over all constants that returns the first with an equal tag string. It returns
     * null when nothing matches, including for a null argument, since equals(null) is false.
     */
    public static EMVTag findByTag(String tag) {
        for(EMVTag emvTag : EMVTag.values()) {
            // Matching is exact and case-sensitive: "0x9F02" finds TRANSACTION_AMOUNT, while
            // "9F02" or "0x9f02" find nothing.
            if(emvTag.tag().equals(tag)) {
                return emvTag;
            }
        }
        return null;
    }

}
