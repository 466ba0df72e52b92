/*
 * Builds two contacts in memory and checks what filterContacts returns for them: how many results,
 * which contact each one points to, and which SearchType kind names the matched field. When one
 * contact matches on two fields, the name result comes before the email result, as the "ann" case
 * shows.
 */
package com.norriren.meeting.contact.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norriren.meeting.contact.search.ISearchable;
import com.norriren.meeting.contact.search.SearchResult;
import com.norriren.meeting.contact.search.SearchType;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Search within the contacts tab: local contacts match the keyword by name, phone number (spaces
 * ignored) or email, case-insensitively, one result per matching field.
 */
public class ContactServiceTest {

    /**
     * The anonymous class only hands back the three captured values, so each test controls exactly
     * what the search sees.
     */
    private static ISearchable contact(String name, String phone, String email) {
        return new ISearchable() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getPhoneNumber() {
                return phone;
            }

            @Override
            public String getEmail() {
                return email;
            }
        };
    }

    /**
     * JUnit creates a new test instance for each test method, so these contacts and the service
     * are fresh in every test.
     */
    private final ISearchable ann = contact("Ann Lee", "138 0013 8000", "ann@example.com");
    private final ISearchable bob = contact("Bob", "+1 555 0100", "bob@example.org");
    private final IContactService service = new ContactService();

    @Test
    public void keywordMatchesNamePhoneOrEmail() {
        List<SearchResult> byName = service.filterContacts("ann", Arrays.asList(ann, bob));
        // "ann" is in Ann's name and in her email.
        assertEquals(2, byName.size());
        assertSame(ann, byName.get(0).getOriginObj());
        assertEquals(SearchType.Companion.getFirstType(), byName.get(0).getMatchType());
        assertEquals(SearchType.Companion.getThirdType(), byName.get(1).getMatchType());

        // Ann's number without spaces is "13800138000", which contains this keyword; as written it
        // does not, because of the spaces. Bob's "+1 555 0100" contains no part of it.
        List<SearchResult> byPhone = service.filterContacts("13800138", Arrays.asList(ann, bob));
        assertEquals(1, byPhone.size());
        assertSame(ann, byPhone.get(0).getOriginObj());
        assertEquals(SearchType.Companion.getSecondType(), byPhone.get(0).getMatchType());

        // The upper-case keyword still finds Bob's lower-case ".org" address, while Ann's ".com"
        // address does not match it.
        List<SearchResult> byEmail = service.filterContacts("EXAMPLE.ORG", Arrays.asList(ann, bob));
        assertEquals(1, byEmail.size());
        assertSame(bob, byEmail.get(0).getOriginObj());
    }

    @Test
    public void noMatchGivesNoResults() {
        // "carol" appears in neither contact's name, phone or email, so the list is empty rather
        // than null.
        assertTrue(service.filterContacts("carol", Arrays.asList(ann, bob)).isEmpty());
    }
}
